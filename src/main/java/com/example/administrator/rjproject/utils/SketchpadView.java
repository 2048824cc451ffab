/*
 * Drawing view that keeps a list of pen strokes over an optional background bitmap; onDraw and
 * getCanvasSnapshot both paint through drawContent, so screen and snapshot hold the same content.
 * Each touch-down starts a PenStroke with the pen size and colour current at that moment, so later
 * changes leave existing strokes alone. Pen size, colour and snapshot size are static fields
 * shared by every instance.
 */
package com.example.administrator.rjproject.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板: 在背景图(题目图片)上用手指画笔迹, 可取快照、清除笔迹
 */
public class SketchpadView extends View {

    /**
     * Stroke type constant; setStrokeSize only takes a size passed with this type.
     */
    public static final int STROKE_PEN = 12;
    /** getCanvasSnapshot 的快照尺寸 */
    public static int BITMAP_WIDTH = 0;
    public static int BITMAP_HEIGHT = 0;

    /**
     * Default pen is 5 px wide and black.
     */
    private static int penSize = 5;
    private static int penColor = Color.BLACK;

    private Bitmap bkBitmap;
    /**
     * When false, onTouchEvent returns false and touches go to other views.
     */
    private boolean drawEnable = true;
    private List<ISketchpadDraw> strokes = new ArrayList<>();
    /**
     * Stroke in progress; null between gestures so stray move or up events are ignored.
     */
    private ISketchpadDraw current;

    public SketchpadView(Context context) {
        super(context);
    }

    public SketchpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchpadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 新笔迹使用的粗细, type 为 STROKE_PEN 时生效 */
    public static void setStrokeSize(int size, int type) {
        if (type == STROKE_PEN) {
            penSize = size;
        }
    }

    public static void setStrokeColor(int color) {
        penColor = color;
    }

    public void setDrawStrokeEnable(boolean enable) {
        drawEnable = enable;
    }

    /** 返回一张与画板等大的白色可绘制位图, 供调用方画上背景后 setBkBitmap */
    public Bitmap initPic() {
        // Math.max keeps createBitmap from failing on zero size before layout, giving a 1x1 bitmap
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    public void setBkBitmap(Bitmap bitmap) {
        bkBitmap = bitmap;
        invalidate();
    }

    /** 背景加笔迹的快照, 尺寸为 BITMAP_WIDTH x BITMAP_HEIGHT(未设置时取 View 尺寸) */
    public Bitmap getCanvasSnapshot() {
        int w = BITMAP_WIDTH > 0 ? BITMAP_WIDTH : getWidth();
        int h = BITMAP_HEIGHT > 0 ? BITMAP_HEIGHT : getHeight();
        // With no snapshot size set and no layout yet this returns null, so callers must check.
        if (w <= 0 || h <= 0) {
            return null;
        }
        // Example: BITMAP_WIDTH 0 and a 600x800 view give a 600x800 snapshot. Content is drawn
        // unscaled from the origin, so a different snapshot size cuts off strokes beyond it or
        // leaves the extra area white.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawContent(canvas);
        return bitmap;
    }

    /** 清除所有笔迹, 保留背景 */
    public void clearAllStrokes() {
        for (ISketchpadDraw stroke : strokes) {
            // Each stroke's path is emptied before the list is cleared.
            stroke.cleanAll();
        }
        strokes.clear();
        // Resetting current stops a later move from extending a removed stroke.
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        if (bkBitmap != null) {
            // The background is drawn unscaled at the origin, under the strokes; strokes follow in
            // list order, so later ones lie on top.
            canvas.drawBitmap(bkBitmap, 0, 0, null);
        }
        for (ISketchpadDraw stroke : strokes) {
            stroke.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawEnable) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new PenStroke(penSize, penColor);
                // The stroke joins the list on touch-down, so it is drawn while still in progress.
                strokes.add(current);
                current.touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) current.touchUp(x, y);
                current = null;
                break;
        }
        // Redrawing on every event shows the path growing under the finger.
        invalidate();
        return true;
    }

    /** 一笔画笔笔迹 */
    static class PenStroke implements ISketchpadDraw {

        private Path path = new Path();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The last raw touch point, used as the control point of the next curve.
         */
        private float lastX, lastY;
        private boolean drawn;

        PenStroke(int size, int color) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(size);
            paint.setColor(color);
        }

        @Override
        public void touchDown(float x, float y) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
        }

        @Override
        public void touchMove(float x, float y) {
            // Smoothing: the previous point is the control point and the midpoint to the new point
            // is the end. Example: last (0,0), new (10,20) gives a curve ending at (5,10).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            drawn = true;
        }

        @Override
        public void touchUp(float x, float y) {
            // A straight line to the final point closes the gap left by the midpoint curves.
            path.lineTo(x, y);
            drawn = true;
        }

        @Override
        public void draw(Canvas can) {
            can.drawPath(path, paint);
        }

        @Override
        public void cleanAll() {
            // Empties the path and clears the drawn flag; the paint settings stay.
            path.reset();
            drawn = false;
        }

        @Override
        public boolean hasDraw() {
            return drawn;
        }
    }
}
