/*
 * Clips the image to a rounded rectangle sized to the view before ImageView draws it.
 */
package com.example.administrator.rjproject.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天图片气泡: 按圆角矩形裁剪
 */
public class BubbleImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 8 dp converted to pixels, e.g. 24 px at density 3.
        float r = 8 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        // Reset and rebuilt on every draw, so a resized view gets a matching path.
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
