/*
 * Base for touch handlers that move a floating window. attach takes the view, window manager and
 * layout params from a host and registers itself as the view's touch listener; after that,
 * subclasses call setPosition from onTouch. Positions are written into layoutParams with top-left
 * gravity and pushed through WindowManager.updateViewLayout. Helpers measure the window's visible
 * display frame and a one-dp touch slop for drag detection. Any method that reads view,
 * windowManager or layoutParams needs attach to have run first.
 */
package app.floating.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import floatwindow.FloatingWindowHost;

public abstract class DraggableFloatView implements View.OnTouchListener {

    public View view;

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public FloatingWindowHost<?> host;
    /**
     * One density-independent pixel in the system display metrics, for example 3 px at density 3.
     */
    public float getTouchSlop() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().getDisplayMetrics());
    }
    public boolean exceedsTouchSlop(float downX, float upX, float downY, float upY) {
        float touchSlop = getTouchSlop();
        // Either axis reaching the slop counts. With a 3 px slop, a move of (3, 0) exceeds it and
        // (2, 2) does not.
        return Math.abs(downX - upX) >= touchSlop || Math.abs(downY - upY) >= touchSlop;
    }

    public int getFrameLeft() {
        final Rect oFrame = new Rect();
        view.getWindowVisibleDisplayFrame(oFrame);
        return oFrame.left;
    }

    public int getFrameTop() {
        final Rect oFrame = new Rect();
        view.getWindowVisibleDisplayFrame(oFrame);
        return oFrame.top;
    }
    public int getFrameWidth() {
        final Rect oFrame = new Rect();
        getView().getWindowVisibleDisplayFrame(oFrame);
        return oFrame.right - oFrame.left;
    }

    public int getFrameHeight() {
        final Rect oFrame = new Rect();
        getView().getWindowVisibleDisplayFrame(oFrame);
        return oFrame.bottom - oFrame.top;
    }

    /**
     * Must come before any other call, since view, windowManager and layoutParams stay null until
     * here.
     */
    public void attach(FloatingWindowHost<?> host) {
        this.host = host;
        this.view = host.getView();
        this.windowManager = host.getWindowManager();
        this.layoutParams = host.getLayoutParams();
        view.setOnTouchListener(this);
    }

    public void updatePosition(int x, int y) {
        WindowManager.LayoutParams params = layoutParams;
        // Skips the window manager call when nothing would change, which avoids a relayout for a
        // move event that lands on the same pixel.
        if (params.gravity == (Gravity.START | Gravity.TOP) && params.x == x && params.y == y) {
            return;
        }
        params.x = x;
        params.y = y;
        // Top-left gravity makes x and y offsets from the top-left corner, matching the
        // frame-relative values the subclasses compute.
        params.gravity = Gravity.START | Gravity.TOP;
        try {
            windowManager.updateViewLayout(view, params);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public View getView() {
        return view;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public FloatingWindowHost<?> getHost() {
        return host;
    }

    public void setPosition(float x, float y) {
        // The cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
        updatePosition((int) x, (int) y);
    }

}
