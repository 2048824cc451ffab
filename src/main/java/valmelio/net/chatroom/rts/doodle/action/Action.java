/*
 * Base for one doodle drawing step holding a start point, a stop point, a colour and a size;
 * subclasses handle pointer moves in onMove and paint in onDraw.
 */
package valmelio.net.chatroom.rts.doodle.action;

import android.graphics.Canvas;

public abstract class Action {
    protected float startX;
    protected float startY;
    protected float stopX;
    protected float stopY;
    protected int size;
    protected int color = 0xFF000000;

    /**
     * Start and stop both begin at the given point, so before any onMove the action spans a single
     * point.
     */
    Action(float x, float y, int color, int size) {
        this.startX = x;
        this.startY = y;
        this.stopX = x;
        this.stopY = y;
        this.color = color;
        this.size = size;
    }

    public void onStart(Canvas canvas) {}

    public abstract void onMove(final float x, final float y);

    public abstract void onDraw(Canvas canvas);

    public boolean isSequentialAction() {
        return false;
    }
}
