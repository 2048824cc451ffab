/*
 * Keeps every stroke in drawing order: a touch-down creates a MyPath and appends it, moves extend
 * the current stroke, and onDraw paints the list first to last, so later strokes lie on top.
 */
package valmelio.net.chatroom.rts.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.rts.doodle.action.Action;
import valmelio.net.chatroom.rts.doodle.action.MyPath;

/**
 * The whiteboard: each touch draws one stroke; clear() wipes the board.
 */
public class DoodleView extends View {

    private final List<Action> actions = new ArrayList<>();
    /**
     * The stroke under the finger; it is null between touches, so a move without a preceding down
     * is ignored.
     */
    private Action current;

    public DoodleView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new MyPath(event.getX(), event.getY(), Color.BLACK, 6);
                actions.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.onMove(event.getX(), event.getY());
                break;
            // Up, cancel and any other action end the stroke, which stays in actions.
            default:
                current = null;
        }
        invalidate();
        // Returning true claims the gesture; without it no MOVE or UP events follow the DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Action a : actions) a.onDraw(canvas);
    }

    public void clear() {
        actions.clear();
        current = null;
        invalidate();
    }
}
