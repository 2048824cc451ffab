/*
 * Reveals its text one character at a time while attached. On attach, a repeating animator counts
 * from 0 to the length, and each step re-sets the text with the unshown tail made transparent. On
 * detach, the animator is cancelled and the plain text put back.
 */
package valmelio.net.chatroom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字渐显: 显示在窗口上时逐字显出文字, 循环播放
 */
public class GraduallyTextView extends TextView {

    private ValueAnimator animator;
    private String text;

    public GraduallyTextView(Context context) {
        super(context);
    }

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraduallyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read once per attach; the animator keeps re-setting this copy.
        text = getText().toString();
        if (text.length() == 0) {
            return;
        }
        animator = ValueAnimator.ofInt(0, text.length());
        // At 300 ms per character, a 3-character text takes 900 ms per round, its count going 0,
        // 1, 2, 3.
        animator.setDuration(300L * text.length());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int shown = (Integer) animation.getAnimatedValue();
                SpannableString s = new SpannableString(text);
                // With shown at 1 of 3, characters 1 and 2 are transparent; being laid out still,
                // they keep the text from shifting.
                s.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), shown, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(s);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // Drops the transparent span so the full text shows after detach.
            setText(text);
        }
        super.onDetachedFromWindow();
    }
}
