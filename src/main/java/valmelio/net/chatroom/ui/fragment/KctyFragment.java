/*
 * Plays one trial video whose address comes in as "param1", using the JCVideoPlayer library in
 * list layout. initView finds the player and reads the address, initData sets up the player, and
 * every player is released when the fragment pauses.
 */
package valmelio.net.chatroom.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valmelio.net.library.base.BaseFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import valmelio.net.chatroom.R;
import com.valmelio.net.library.util.LogUtils;

public class KctyFragment extends BaseFragment {

    private String experience_url;
    JCVideoPlayerStandard mPlayerListVideo;

    public static KctyFragment newInstance(String param1) {
        KctyFragment fragment = new KctyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kcty;
    }

    @Override
    protected void initView(View view) {

        mPlayerListVideo = (JCVideoPlayerStandard) view.findViewById(R.id.player_list_video);
        // Removes the back button's background drawable.
        mPlayerListVideo.backButton.setBackground(null);

        experience_url = getArguments().getString("param1");
        LogUtils.a(experience_url);


    }

    @Override
    protected void initData() {
        mPlayerListVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // With a null or empty address, the player is left without a source.
        if (!TextUtils.isEmpty(experience_url)) {
            mPlayerListVideo.setUp(experience_url, JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees playback when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
