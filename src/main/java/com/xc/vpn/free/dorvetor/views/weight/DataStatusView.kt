/*
 * Shows an empty-state placeholder made of one image and one line of text, inflated once from
 * no_order_data_layout to fill the frame. setType swaps the text and image for the given case and
 * makes the view visible; nothing here hides it again.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.xc.vpn.free.dorvetor.R

/**
 * 用来定制不同状态下显示的图标和文字
 */
class DataStatusView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {

    enum class DataStatusType {
        NO_MESSAGE,
        NO_ORDER
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val view = LayoutInflater.from(context).inflate(R.layout.no_order_data_layout, null)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setType(type: DataStatusType) {
        // Only NO_MESSAGE has its own branch. NO_ORDER, and any value later added to the enum,
        // falls into else and gets the order texts.
        when(type) {
            DataStatusType.NO_MESSAGE -> {
                findViewById<TextView>(R.id.no_data_text).text = context.resources.getString(R.string.mine_msg_empty)
                findViewById<ImageView>(R.id.no_data_img).setImageResource(R.mipmap.ic_msg_empty)
            }
            else -> {
                findViewById<TextView>(R.id.no_data_text).text = context.resources.getString(R.string.vip_no_order)
                findViewById<ImageView>(R.id.no_data_img).setImageResource(R.mipmap.ic_vip_no_order)
            }
        }
        visibility = VISIBLE
    }
}
