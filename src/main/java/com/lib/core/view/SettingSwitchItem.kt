/*
 * A settings row with a title, an optional content line, a divider and a switch. During
 * construction it inflates the layout and applies the XML attributes once. By default the divider
 * is shown and the content line is hidden. Afterwards only the title, the switch state, the switch
 * listener and whether the switch reacts to taps can be changed in code.
 */
package com.lib.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.lib.core.R

class SettingSwitchItem : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private var titleView: TextView? = null
    private var switchView: SwitchCompat? = null

    private fun init(attrs: AttributeSet?) {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_setting_switch_item, this)
        titleView = v.findViewById(R.id.tv_title)
        switchView = v.findViewById(R.id.setting_switch)
        val linesView = v.findViewById<View>(R.id.view_lines)
        // The divider and content views stay local, so they can be set only through XML.
        val contentView = v.findViewById<TextView>(R.id.tv_content)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchItem, 0, 0)
            val title = a.getString(R.styleable.SettingSwitchItem_setting_switch_title)
            val content = a.getString(R.styleable.SettingSwitchItem_setting_switch_content)
            val showLines = a.getBoolean(R.styleable.SettingSwitchItem_setting_switch_show_lines, true)
            val showContent = a.getBoolean(R.styleable.SettingSwitchItem_setting_switch_show_content, false)

            // The layout must hold both view_lines and tv_content; if either is missing, !!
            // throws.
            linesView!!.visibility = if (showLines) View.VISIBLE else View.GONE
            contentView!!.visibility = if (showContent) View.VISIBLE else View.GONE
            contentView.text = content
            titleView?.text = title
            a.recycle()
        }
    }

    /**
     * Assigning this replaces any listener already on the switch.
     */
    var listener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            switchView?.setOnCheckedChangeListener(value)
            field = value
        }

    /**
     * A tap on the switch leaves this field unchanged; it holds only values assigned here.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            switchView?.isChecked = value
        }

    var setting_title: String? = ""
        set(titleStr) {
            if (titleStr == null) return
            titleView?.text = titleStr
            field = titleStr
        }

    /**
     * When false, taps no longer toggle the switch, but the isChecked setter can still change it.
     */
    var switchClickable: Boolean = true
        set(clickable) {
            field = clickable
            switchView?.isClickable = clickable
        }


}
