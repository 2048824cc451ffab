// Stand-in for the ijkplayer-based IjkPlayerView (not served, native): decodes no video; keeps the title, path and play state.
package com.dl7.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class IjkPlayerView extends FrameLayout {
    /** The back button: leaves the player's screen; callers disable it to keep the user in. */
    public ImageView mIvBack;
    private final TextView mTvTitle;
    private String videoPath;
    private boolean playing;

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mIvBack = new ImageView(context);
        mIvBack.setImageResource(android.R.drawable.ic_menu_revert);
        mIvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        addView(mIvBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Nothing to load here: there is no native player. */
    public IjkPlayerView init() {
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public IjkPlayerView alwaysFullScreen() {
        setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN);
        return this;
    }

    public IjkPlayerView setVideoPath(String path) {
        videoPath = path;
        return this;
    }

    /** One quality only here. */
    public IjkPlayerView setMediaQuality(int quality) {
        return this;
    }

    public void start() {
        playing = videoPath != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    /** Releases the player: here, only the play state. */
    public void onDestroy() {
        playing = false;
    }
}
