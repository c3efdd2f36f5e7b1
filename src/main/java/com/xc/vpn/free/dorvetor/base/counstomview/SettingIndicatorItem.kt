/*
 * FrameLayout that inflates a title row into itself. The title comes either from the first
 * attribute of the SettingIndicatorItem styleable or from setting_in_title. All three constructors
 * end in the three-argument one, which runs the inflation.
 */
package com.xc.vpn.free.dorvetor.base.counstomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.xc.vpn.free.dorvetor.R

class SettingIndicatorItem : FrameLayout{
    private var titleView: TextView? = null

    /**
     * Null assignments are ignored; the XML title reaches the TextView but not this field, which
     * stays empty until assigned.
     */
    var setting_in_title: String? = ""
        set(value) {
            if (value != null) {
                titleView?.text = value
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
        LayoutInflater.from(context).inflate(R.layout.layout_setting_indicator_item, this)
            .apply {
                titleView = findViewById(R.id.tv_title)
            }

        attributeSet?.apply {
            context.obtainStyledAttributes(
                this,
                R.styleable.SettingIndicatorItem,
                0,
                0
            ).apply {
                // title attribute
                getString(0).apply {
                    titleView?.text = this
                }
                // The TypedArray is returned to its pool and must not be read afterwards.
                recycle()
            }
        }
    }

}
