/*
 * Reads path, title and picture from the launching Intent and shows the title. It loads the
 * picture as the player's thumbnail and, when a path is given, sets the player up and starts it at
 * once. Back presses and pausing go through JZVideoPlayer's static methods, so the player handles
 * its own back and stops when the screen is left.
 */
package com.example.administrator.rjproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.utils.GlideLoadUtils;
import com.example.administrator.rjproject.utils.JCVideoPlayer;

import cn.jzvd.JZVideoPlayer;

/**
 * Plays one English listening section (extras path, title) with the course picture shown.
 */
public class EnglistDetailedActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_englist_detailed;
    }

    @Override
    public void initData() {
        String path = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        JCVideoPlayer player = findViewById(R.id.player_list_video);
        // The picture is a path on the course site, as in the course list.
        GlideLoadUtils.getInstance().glideLoad(this, "http://www.app.example/" + getIntent().getStringExtra("picture"), player.thumbImageView, R.mipmap.xc_default);
        // With a null or empty path the player is never set up, so only the title and thumbnail
        // appear.
        if (!TextUtils.isEmpty(path)) {
            player.setUp(path, JZVideoPlayer.SCREEN_LAYOUT_NORMAL, title);
            // Clicking the start button from code starts playback as a user tap would.
            player.startButton.performClick();
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the press itself, so the activity stays open.
        if (JZVideoPlayer.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video on pause stops playback once the screen is no longer in front.
        JZVideoPlayer.releaseAllVideos();
    }
}
