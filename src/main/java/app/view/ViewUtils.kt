package app.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import hn.i_2
import hn.k1_2

/**
 * Android View。
 */

inline fun View.runOnNextLayout(crossinline action: () -> Unit) {
    // The listener removes itself before running action, so action runs once, on the first layout
    // pass only.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

/**
 * Throws if the view has no parent, because of the non-null cast.
 */
suspend fun View.removeViewSuspend() {
    i_2.h(k1_2.e()) {
        val parentView = parent as ViewGroup
        parentView.removeView(this@removeViewSuspend)
    }
}
