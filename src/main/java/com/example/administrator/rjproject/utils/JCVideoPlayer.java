/*
 * Extends the cn.jzvd standard player with a silent mode and a completion callback. When silent
 * mode is set, starting a video, going full screen or playing on this player gives up audio focus.
 * The media player is also muted in full screen, on playOnThisJzvd, and on reaching the playing
 * state in normal or list screen. Natural completion reports 0 to the listener and an error
 * reports 1, if a listener is set.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

public class JCVideoPlayer extends JZVideoPlayerStandard {

    /**
     * Read by the playback hooks each time they run, so changing it affects only later events, not
     * sound that is already playing.
     */
    private boolean isSilencePattern = false;
    private OnCompleteListener mOnCompleteListener = null;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.mOnCompleteListener = onCompleteListener;
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        if (JZMediaManager.textureView != null) {
            Log.e("视频改变", "视频改变");
            // Sizes the shared texture view to this player's container, using the container's
            // current width and height.
            JZMediaManager.textureView.setVideoSize(new Point(textureViewContainer.getWidth(), textureViewContainer.getHeight()));
        }
    }

    public void setSilencePattern(boolean silencePattern) {
        this.isSilencePattern = silencePattern;
    }

    /**
     * true sets both channels to 0 (mute) and false sets them to 1 (full volume); an
     * IllegalStateException from the media player is caught and ignored, leaving the volume as it
     * was.
     */
    public void setVolume(boolean volume) {
        try {
            if (volume) {
                JZMediaManager.instance().mediaPlayer.setVolume(0f, 0f);
            } else {
                JZMediaManager.instance().mediaPlayer.setVolume(1f, 1f);
            }

        } catch (IllegalStateException exception) {
        }
    }

    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        if (JZMediaManager.textureView != null) {
            Log.e("视频改变12", "视频改变12");
            JZMediaManager.textureView.setVideoSize(new Point(-1, -1));
        }
        if (isSilencePattern) {
            setAudioFocus(false);
            setVolume(true);
        }
    }

    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        if (isSilencePattern) {
            setAudioFocus(false);
            setVolume(true);
        }

    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Only audio focus is dropped here; muting waits for onStatePlaying, once the player has
        // actually reached the playing state.
        if (isSilencePattern) {
            setAudioFocus(false);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // 0: normal screen, 1: list screen
        if (isSilencePattern && (currentScreen == 0 || currentScreen == 1)) {
            setVolume(true);
        }
    }

    public void setAudioFocus(boolean audioFocus) {
        // Focus is requested as a transient gain on the music stream, and released with the same
        // listener object that was used for the request.
        AudioManager mAudioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioFocus) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }


    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The listener is optional; with none set, completion and errors are handled by the base
        // class alone.
        if (mOnCompleteListener != null) {
            mOnCompleteListener.complete(0);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (mOnCompleteListener != null) {
            mOnCompleteListener.complete(1);
        }
    }

    public interface OnCompleteListener {
        public void complete(int type);
    }
}
