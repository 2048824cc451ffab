/*
 * Clips the ImageView's normal drawing to a rounded rectangle that covers its whole bounds, with
 * the corner radius fixed at construction and the path rebuilt on every draw.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片(头像、荣誉图): 按 View 边界的圆角矩形裁剪
 */
public class ZQImageViewRoundOval extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public ZQImageViewRoundOval(Context context) {
        // The shorter constructors chain down to the three-argument one, so every instance gets
        // its radius set.
        this(context, null);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = DensityUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds come from the current width and height on each draw, so resizing needs no extra
        // handling.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
