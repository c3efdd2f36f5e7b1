/*
 * A settings row that inflates a layout with a title, a content text and a divider, and fills them
 * from XML attributes once during construction. The two properties then update the same text views
 * in code.
 */
package com.lib.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.lib.core.R

class SettingItem : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private var titleView: TextView? = null
    private var contentView: TextView? = null

    private fun init(attrs: AttributeSet?) {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this)
        titleView = v.findViewById(R.id.tv_title)
        contentView = v.findViewById(R.id.tv_content)
        // Kept only as a local, so the divider can be set only through XML.
        val linesView = v.findViewById<View>(R.id.view_lines)

        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem, 0, 0)
            val title = a.getString(R.styleable.SettingItem_setting_title)
            val content = a.getString(R.styleable.SettingItem_setting_content)
            val showLines = a.getBoolean(R.styleable.SettingItem_setting_show_lines,true)


            // The layout must contain view_lines; if it does not, !! throws during inflation from
            // XML.
            linesView!!.visibility = if(showLines) View.VISIBLE else View.GONE
            titleView?.text = title
            contentView?.text = content
            a.recycle()
        }
    }

    /**
     * A null assignment is ignored and the shown text stays. The getter reports only values set
     * here, not those from XML.
     */
    var setting_title: String? = ""
        set(titleStr) {
            if (titleStr == null) return
            titleView?.text = titleStr
            field=titleStr
        }

    var setting_content: String? = ""
        set(contentStr) {
            if (contentStr == null) return
            contentView?.text = contentStr
            field=contentStr
        }


}
