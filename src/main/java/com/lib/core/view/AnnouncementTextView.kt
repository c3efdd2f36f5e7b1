/*
 * A text view that adds no state of its own; its three constructors pass straight to the AppCompat
 * parent, so it inflates from XML like a plain TextView.
 */
package com.lib.core.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class AnnouncementTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Always reports focus so that marquee text keeps scrolling
    override fun isFocused(): Boolean {
        return true
    }
}
