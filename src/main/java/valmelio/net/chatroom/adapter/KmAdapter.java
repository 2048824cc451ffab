/*
 * Binds each KmBean.SubjectBean to a row showing its subject name and an icon loaded through
 * LoadImageUtil into iv_icon_km.
 */
package valmelio.net.chatroom.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valmelio.net.library.util.LoadImageUtil;

import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.bean.KmBean;

public class KmAdapter extends BaseQuickAdapter<KmBean.SubjectBean, BaseViewHolder> {

    private Context mContext;

    public KmAdapter(int layoutResId, @Nullable List<KmBean.SubjectBean> data,Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KmBean.SubjectBean item) {
        helper.setText(R.id.tv_km_name, item.getSubject_name());
        // The icon is picked in three cases: a null subject_img shows the local zhibo drawable,
        // the row at position 0 also shows zhibo even when it has an image, and any other row
        // loads its subject_img. R.drawable.wuli is passed as the extra drawable in every call.
        if (item.getSubject_img()!= null) {
            if (helper.getLayoutPosition() == 0) {
                LoadImageUtil.loadImg(mContext ,R.drawable.zhibo, R.drawable.wuli, ((ImageView) helper.getView(R.id.iv_icon_km)));
            }else{
                LoadImageUtil.loadImg(mContext ,item.getSubject_img(), R.drawable.wuli, ((ImageView) helper.getView(R.id.iv_icon_km)));
            }
        }else{
            LoadImageUtil.loadImg(mContext,R.drawable.zhibo, R.drawable.wuli, ((ImageView) helper.getView(R.id.iv_icon_km)));
        }
    }
}
