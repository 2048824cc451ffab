/*
 * Image span that asks an AnimatedGifDrawable for its current frame on every draw, which also
 * keeps that GIF's frame loop going; other drawables are drawn as given.
 */
package com.example.administrator.rjproject.chat.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 在文字中显示 AnimatedGifDrawable 的当前帧
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private Drawable drawable;

    public AnimatedImageSpan(Drawable d) {
        super(ALIGN_BOTTOM);
        this.drawable = d;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable instanceof AnimatedGifDrawable) {
            return ((AnimatedGifDrawable) drawable).getDrawable();
        }
        return drawable;
    }

    /** 每次绘制取当前帧(父类会缓存第一次取到的 Drawable) */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Shifts the canvas so the frame's bottom edge sits on the line's bottom.
        canvas.translate(x, bottom - b.getBounds().bottom);
        b.draw(canvas);
        canvas.restore();
    }
}
