/*
 * Shows one zoomable image whose address is passed in as "param1". initView finds the view and
 * reads the address. initData sets the zoom range, has Glide download the image to a file and,
 * when the file is ready, hands it to the subsampling view.
 */
package valmelio.net.chatroom.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valmelio.net.library.base.BaseFragment;

import java.io.File;

import valmelio.net.chatroom.R;

public class KcjsFragment extends BaseFragment {


    /**
     * Stores the image address in the arguments bundle, where initView reads it back.
     */
    public static KcjsFragment newInstance(String param1) {
        KcjsFragment fragment = new KcjsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    private String url;
    private SubsamplingScaleImageView mIvKcjs;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kcjs;
    }

    @Override
    protected void initView(View view) {

        mIvKcjs = (SubsamplingScaleImageView) view.findViewById(R.id.iv_kcjs);
        url = getArguments().getString("param1");
    }

    @Override
    protected void initData() {
        // The custom minimum scale type lets the fixed range below apply, from 1x up to 10x.
        mIvKcjs.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        mIvKcjs.setMinScale(1.0f);
        mIvKcjs.setMaxScale(10.0f);

        Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // A null file is skipped. Otherwise the image opens at scale 2, centred on the
                // image's point (0, 0), with no rotation.
                if (resource != null) {
                    mIvKcjs.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(2f, new PointF(0, 0), 0));
                }
            }
        });
    }



    private static Bitmap big(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.2f,1.2f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return resizeBmp;
    }
}
