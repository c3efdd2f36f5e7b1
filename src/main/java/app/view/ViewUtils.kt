/*
 * Helpers that run code once after the next layout pass and that detach a view from its parent on
 * the main thread.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Android View。
 */

inline fun View.runOnNextLayout(crossinline action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes the action fire once rather than on every later
            // layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

suspend fun View.removeViewSuspend() {
    withContext(Dispatchers.Main) {
        val parentView = parent as ViewGroup
        parentView.removeView(this@removeViewSuspend)
    }
}
