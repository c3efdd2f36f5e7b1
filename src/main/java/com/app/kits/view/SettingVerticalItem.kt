/*
 * Inflates its item layout into itself and fills the icon and title from XML attributes once, at
 * construction. showDot then toggles the badge at run time.
 */
package com.app.kits.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.app.kits.R

/**
 * 图标在上、标题在下的设置项，图标右上角可显示红点
 */
class SettingVerticalItem : FrameLayout {
    /**
     * All three constructors end in the last one, so init runs once per instance.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The view fields below get their null initialisers before this body runs, so init's
        // assignments are not overwritten.
        init(attrs)
    }

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var dotView: View? = null

    private fun init(attrs: AttributeSet?) {
        val v = LayoutInflater.from(context).inflate(R.layout.setting_vertical_item, this)
        iconView = v.findViewById(R.id.iv_icon)
        titleView = v.findViewById(R.id.tv_title)
        dotView = v.findViewById(R.id.view_red_point)

        // Without attrs, icon and title keep the layout's defaults.
        attrs?.let {
            // If attrs is present but an attribute is unset, the getter returns null and clears
            // the layout's icon or title.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingVerticalItem, 0, 0)
            iconView?.setImageDrawable(a.getDrawable(R.styleable.SettingVerticalItem_setting_v_icon))
            titleView?.text = a.getString(R.styleable.SettingVerticalItem_setting_v_title)
            a.recycle()
        }
    }

    /**
     * Shows or hides the red dot over the icon.
     */
    fun showDot(show: Boolean) {
        dotView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
