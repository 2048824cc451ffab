/*
 * Extends the JZVideo standard player with a silent mode and a completion callback. When
 * setSilencePattern(true) has been called, startVideo, playOnThisJzvd, startWindowFullscreen and
 * onStatePlaying give up audio focus, mute the shared media player, or both. The flag is only read
 * in those callbacks, so it needs to be set before playback starts. Natural completion reports 0
 * and errors report 1 through one OnCompleteListener.
 */
package valmelio.net.chatroom.widget;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

public class JCVideoPlayer extends JZVideoPlayerStandard {
    private boolean isSilencePattern = false;
    private OnCompleteListener mOnCompleteListener = null;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener){
        this.mOnCompleteListener = onCompleteListener;
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        // textureView is static state shared through JZMediaManager and may be null, so the resize
        // is skipped until it exists.
        if (JZMediaManager.textureView != null) {
            Log.e("视频改变", "视频改变");
            JZMediaManager.textureView.setVideoSize(new Point(textureViewContainer.getWidth(), textureViewContainer.getHeight()));
        }
    }

    public void setSilencePattern(boolean silencePattern) {
        this.isSilencePattern = silencePattern;
    }

    /**
     * Changes the single media player owned by JZMediaManager, so it affects whichever player is
     * using it. An IllegalStateException is caught and ignored, which leaves the volume unchanged.
     */
    public void setVolume(boolean muted) {
        try {
            if (muted) {
                JZMediaManager.instance().mediaPlayer.setVolume(0f, 0f);
            } else {
                JZMediaManager.instance().mediaPlayer.setVolume(1f, 1f);
            }
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        if (JZMediaManager.textureView != null) {
            Log.e("视频改变12", "视频改变12");
            // After going fullscreen this replaces the container size that onVideoSizeChanged set
            // with (-1, -1).
            JZMediaManager.textureView.setVideoSize(new Point(-1, -1));
        }
        if (isSilencePattern) {
            setAudioFocus(false);
            setVolume(true);
        }
    }

    @Override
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
        // Here focus is only abandoned; muting happens later, in onStatePlaying.
        if (isSilencePattern) {
            setAudioFocus(false);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (isSilencePattern) {
            // Mutes only when currentScreen is 0 or 1; any other value keeps the current volume.
            if (currentScreen == 0
                    || currentScreen == 1) {
                setVolume(true);
            }
        }
    }

    /**
     * Passing true requests transient focus on the music stream, and false abandons it through the
     * same inherited listener; this class only ever passes false.
     */
    public void setAudioFocus(boolean isPlay) {
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (isPlay) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mOnCompleteListener != null){
            // A null listener means completion and errors go unreported.
            mOnCompleteListener.complete(0);
        }
    }
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (mOnCompleteListener != null){
            mOnCompleteListener.complete(1);
        }
    }

    public interface OnCompleteListener{
        /**
         *
         * @param type 0：正常结束    1：错误
         */
        void complete(int type);
    }
}
