/*
 * Plays one video whose address comes in as the "url" intent extra, under a fixed title with a
 * back label that closes the activity. initView wires the views and hands the address to the
 * player. The player's static controls get the first chance at the back key, and all playback is
 * released on pause.
 */
package valmelio.net.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.valmelio.net.library.base.BaseMvpAppActivity;
import com.valmelio.net.library.mvp.IPresenter;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.widget.JCVideoPlayer;

public class PlaybackActivity extends BaseMvpAppActivity {
    private TextView mTvBack;
    private TextView mTvTile;
    private ImageView mIvRight;
    JCVideoPlayer mPlayerListVideo;
    /**
     * Read from the "url" extra. When it is null or empty the player is never set up and shows no
     * video.
     */
    private String experience_url;

    @Override
    protected void setContentViewBerfore() {

    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_palyback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Intent mIntent = getIntent();
        experience_url = mIntent.getStringExtra("url");

        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvTile = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mPlayerListVideo = (JCVideoPlayer) findViewById(R.id.player_list_video);


        mTvTile.setText("课程回放");
        mIvRight.setVisibility(View.GONE);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The player's own back controls are hidden, so the title bar's back label and the system
        // back key are the ways out.
        mPlayerListVideo.backButton.setVisibility(View.GONE);
        mPlayerListVideo.tinyBackImageView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(experience_url)) {
            mPlayerListVideo.setUp(experience_url, 1, "");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops and frees playback once the activity leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected IPresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }
}
