package com.obbevio.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps an activity's content above the soft keyboard where adjustResize does not (full-screen
 * and web pages): the content's height follows the visible part of the window.
 */
class AndroidKeyboardHeight private constructor(activity: Activity) {

    private val childOfContent: View =
        activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)
    private val frameLayoutParams = childOfContent.layoutParams
    private var usableHeightPrevious = 0

    init {
        childOfContent.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = childOfContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // More than a quarter of the screen hidden is taken for the keyboard; less is a bar.
            frameLayoutParams.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                usableHeightSansKeyboard - heightDifference
            } else {
                usableHeightSansKeyboard
            }
            childOfContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        childOfContent.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    companion object {
        /**
         * Call after setContentView; the listener lives as long as the activity's views.
         */
        fun assistActivity(activity: Activity) {
            AndroidKeyboardHeight(activity)
        }
    }
}
