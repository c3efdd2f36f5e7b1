/*
 * Click listener that drops clicks rejected by ClickThrottle; because the throttle is global, a
 * quick click on one view also blocks another view that uses this listener.
 */
package app.widget

import android.view.View

abstract class DebounceClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View?)

}
