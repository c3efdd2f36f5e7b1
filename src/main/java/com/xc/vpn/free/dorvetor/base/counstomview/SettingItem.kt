/*
 * FrameLayout that inflates a title and content row into itself. It fills the title from index 1
 * and the content from index 0 of the SettingItem styleable, or later from setting_title and
 * setting_content. Every constructor ends in the three-argument one, which does the inflation.
 */
package com.xc.vpn.free.dorvetor.base.counstomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.xc.vpn.free.dorvetor.R

class SettingItem : FrameLayout {

    private var titleView: TextView? = null
    private var contentView: TextView? = null

    /**
     * A null value is ignored; the XML values set the TextViews but leave these fields empty until
     * assigned.
     */
    var setting_title: String? = ""
        set(value) {
            if (value != null) {
                titleView?.text = value
                field = value
            }
        }

    var setting_content: String? = ""
        set(value) {
            if (value != null) {
                contentView?.text = value
                field = value
            }
        }

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

        initAttributes(attributeSet)
    }

    private fun initAttributes(attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this)
            .apply {
                 titleView = findViewById(R.id.tv_title)
                 contentView = findViewById(R.id.tv_content)
            }

        attributeSet?.apply {
            context.obtainStyledAttributes(
                this,
                R.styleable.SettingItem,
                0,
                0
            ).apply {
                // title attribute
                getString(1).apply {
                    // A missing attribute gives null, which TextView shows as empty text.
                    titleView?.text = this
                }

                // content attribute
                getString(0).apply {
                    contentView?.text = this
                }

                // recycle is qualified to the TypedArray, which must not be read after this.
                this@apply.recycle()
            }
        }
    }
}
