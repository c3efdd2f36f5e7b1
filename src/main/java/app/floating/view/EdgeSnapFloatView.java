/*
 * Lets the user drag a floating window and, on release, animates it to the nearer edge on one
 * axis. Down records the grab offset inside the view. Move places the window so the grab point
 * follows the finger and marks a drag once the slop is exceeded. Up or cancel picks the target
 * edge from the release point and hands it to snapHorizontal or snapVertical. Both snap methods
 * drive setPosition from a ValueAnimator for 500 ms, so the window needs to stay attached while it
 * runs.
 */
package app.floating.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class EdgeSnapFloatView extends DraggableFloatView {

    /**
     * 0 snaps left or right and 1 snaps up or down; the constructor rejects any other value.
     */
    public final int orientation;
    public float downX;
    public float downY;
    public boolean moved;
    /**
     * Defaults to horizontal snapping.
     */
    public EdgeSnapFloatView() {
        this(0);
    }
    public EdgeSnapFloatView(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("You cannot pass in directions other than horizontal or vertical");
        }
        this.orientation = orientation;
    }

    public final void snapHorizontal(float startX, float endX, float y) {
        // Only x changes, from startX to endX; every animation frame passes the current value and
        // the fixed y to setPosition.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startX, endX);
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPosition((Float) animation.getAnimatedValue(), y);
            }
        });
        valueAnimator.start();
    }

    public final void snapVertical(float x, float startY, float endY) {
        // The vertical twin of snapHorizontal: x stays fixed while y runs from startY to endY.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startY, endY);
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPosition(x, (Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float wdRawX = event.getRawX() - getFrameLeft();
                float wdRawY = event.getRawY() - getFrameTop();
                float x = wdRawX - downX;
                float y = wdRawY - downY;
                setPosition(x, y);
                if (!moved && exceedsTouchSlop(downX, event.getX(), downY, event.getY())) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Same frame-relative finger position as in the move case. The snap runs even when
                // the finger never left the slop, so a tap also settles the window at an edge.
                float rawX = event.getRawX() - getFrameLeft();
                float rawY = event.getRawY() - getFrameTop();
                switch (orientation) {
                    case 0:
                        // horizontal: snap to the nearer left or right edge
                        int visibleWidth = getFrameWidth();
                        // Example: with width 1080, a release at rawX 400 is under 540, so endX is
                        // 0. With downX 20, x animates from 380 to -20, which leaves the grab
                        // point on the edge rather than the view's side.
                        float endX = (rawX < visibleWidth / 2f) ? 0 : visibleWidth;
                        snapHorizontal(rawX - downX, endX - downX, rawY - downY);
                        break;
                    case 1:
                        // vertical: snap to the nearer top or bottom edge
                        int visibleHeight = getFrameHeight();
                        float endY = (rawY < visibleHeight / 2f) ? 0 : visibleHeight;
                        snapVertical(rawX - downX, rawY - downY, endY - downY);
                        break;
                }
                // False for a tap, so the release is not consumed; true after a drag.
                return moved;
        }
        return false;
    }
}
