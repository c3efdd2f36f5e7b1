/*
 * A plain FrameLayout subclass whose shorter constructors chain to the three-argument one, so it
 * can be built from code or inflated from XML.
 */
package com.lib.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdRootView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
