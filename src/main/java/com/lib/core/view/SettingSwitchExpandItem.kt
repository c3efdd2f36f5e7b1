/*
 * A settings row with a title, a content text, a switch and a section that can be shown or hidden
 * by an action button. Construction inflates the layout and applies text and colours from XML.
 * Later, the properties write straight to the cached child views. The listener properties pass
 * their values to the switch and the button. Each property's getter returns only the last value
 * assigned to it, not the view's current state.
 */
package com.lib.core.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.lib.core.R

class SettingSwitchExpandItem : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var switchView: SwitchCompat? = null
    private var expandLayout: View? = null
    private var expandButton: Button? = null

    private fun init(attrs: AttributeSet?) {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_setting_switch_expand_item, this)
        titleView = v.findViewById(R.id.tv_title)
        contentView = v.findViewById(R.id.tv_content)
        switchView = v.findViewById(R.id.setting_switch)
        expandLayout = v.findViewById(R.id.layout_expand)
        expandButton = v.findViewById(R.id.btn_expand)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchExpandItem, 0, 0)
            val title = a.getString(R.styleable.SettingSwitchExpandItem_sw_expand_title)
            val content = a.getString(R.styleable.SettingSwitchExpandItem_sw_expand_content)
            val expandActionTitle = a.getString(R.styleable.SettingSwitchExpandItem_sw_expand_action_title)
            // An unset colour attribute falls back to black, so any colour set in the layout file
            // is replaced whenever attrs is present.
            val titleColor = a.getColor(R.styleable.SettingSwitchExpandItem_sw_expand_title_color, Color.BLACK)
            val contentColor = a.getColor(R.styleable.SettingSwitchExpandItem_sw_expand_content_color, Color.BLACK)
            val expandTitleColor = a.getColor(R.styleable.SettingSwitchExpandItem_sw_expand_action_title_color, Color.BLACK)

            titleView?.text = title
            contentView?.text = content
            expandButton?.text = expandActionTitle
            titleView?.setTextColor(titleColor)
            contentView?.setTextColor(contentColor)
            expandButton?.setTextColor(expandTitleColor)
            a.recycle()
        }
    }

    /**
     * This replaces any earlier listener on the switch; assigning null removes it.
     */
    var listener: CompoundButton.OnCheckedChangeListener? = null
        set(value) {
            switchView?.setOnCheckedChangeListener(value)
            field = value
        }

    var expandActionListener: OnClickListener? = null
        set(value) {
            expandButton?.setOnClickListener(value)
            field = value
        }

    /**
     * The field starts as false whatever visibility the layout file gives the section, so the
     * getter matches the screen only after the first assignment.
     */
    var expand: Boolean = false
        set(value) {
            expandLayout?.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * The field is updated before the switch, so a checked-change listener fired by this change
     * reads the new value. A tap on the switch does not update this field.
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


}
