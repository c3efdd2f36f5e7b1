package floatwindow;

import android.view.View;
import android.view.WindowManager;

/**
 * A floating window: its view, the window manager that shows it and its layout params, which a
 * drag handler (app.floating.view.DraggableFloatView) updates.
 */
public interface FloatingWindowHost<T extends FloatingWindowHost<?>> {
    View getView();

    WindowManager getWindowManager();

    WindowManager.LayoutParams getLayoutParams();
}
