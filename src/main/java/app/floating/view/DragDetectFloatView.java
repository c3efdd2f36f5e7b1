/*
 * Moves a floating window so it follows the finger, and reports whether the gesture was a drag. It
 * uses the position and frame helpers of DraggableFloatView, so attach must already have run.
 */
package app.floating.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class DragDetectFloatView extends DraggableFloatView {
    public boolean moved;
    public float downX;
    public float downY;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move return false, so the event goes on to the view's own handling. Up and
        // cancel return moved, so only a drag consumes the release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float wdRawX = event.getRawX() - getFrameLeft();
                float wdRawY = event.getRawY() - getFrameTop();
                // Subtracting the grab offset keeps the touched point under the finger. With frame
                // (0, 60), raw (300, 500) and down (20, 30), the position is (280, 410).
                float x = wdRawX - downX;
                float y = wdRawY - downY;
                setPosition(x, y);
                if (!moved && exceedsTouchSlop(downX, event.getX(), downY, event.getY())) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return moved;
        }
        return false;
    }
}
