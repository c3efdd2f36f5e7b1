// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, not served): a floating window over one activity, shown for a set time.
package com.hjq.window;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The real EasyWindow has many more setters (offsets, click listeners and others) and can also
 * show global windows; this stub covers only an activity window with content, text, image,
 * visibility, gravity, animation and a timed cancel.
 */
public class EasyWindow<X extends EasyWindow<?>> {

    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View decorView;
    private int duration;
    private boolean showing;

    public EasyWindow(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.CENTER;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public X setContentView(int layoutId) {
        decorView = LayoutInflater.from(activity).inflate(layoutId, null, false);
        return self();
    }

    /** Milliseconds until the window cancels itself; 0 keeps it until cancel(). */
    public X setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    public X setAnimStyle(int id) {
        windowParams.windowAnimations = id;
        return self();
    }

    public X setGravity(int gravity) {
        windowParams.gravity = gravity;
        return self();
    }

    public X setText(int viewId, int stringId) {
        return setText(viewId, activity.getString(stringId));
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) decorView.findViewById(viewId)).setText(text);
        return self();
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ((ImageView) decorView.findViewById(viewId)).setImageResource(drawableId);
        return self();
    }

    public X setVisibility(int viewId, int visibility) {
        decorView.findViewById(viewId).setVisibility(visibility);
        return self();
    }

    public void show() {
        if (decorView == null || activity.isFinishing() || showing) return;
        windowManager.addView(decorView, windowParams);
        showing = true;
        if (duration > 0) handler.postDelayed(this::cancel, duration);
    }

    public void cancel() {
        if (!showing) return;
        showing = false;
        try {
            windowManager.removeViewImmediate(decorView);
        } catch (IllegalArgumentException ignored) {
            // the activity's window is already gone
        }
    }
}
