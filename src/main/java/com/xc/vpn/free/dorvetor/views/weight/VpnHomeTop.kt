/*
 * A header panel that inflates its layout once and sizes five child views from the screen width.
 * The outer view gets 70% of the width, two small side views get 15% with 2dp side margins, and
 * two views at 93% of that small size are inset from the sides and moved down. `findView` keeps
 * looked-up children in a lazily created map, and `clearCache` empties it.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.util2.DimenUtils
import app.util2.DisplayUtils
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.R

class VpnHomeTop : FrameLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }


    private var viewCache: HashMap<Int, View>? = null

    private fun initView() {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.vpn_home_top, this, false) as View
        addView(inflate)
        layoutViews()
    }

    private fun layoutViews() {
        // Needs at least one entry in `DorvetorApp.activities`. Example: a width of 1080 gives an
        // outer size of 756, moved down by 378.
        val screenWidth = DisplayUtils.getScreenSize(DorvetorApp.activities[0] as Context).first.toDouble()
        //计算最大边 外球半径
        val width = (screenWidth * 0.7).toInt()
        findView(R.id.vpn_home_0).apply {
            (layoutParams as LayoutParams).apply {
                height = width
                // Copies the height just set, which keeps each view square.
                this.width = height
                layoutParams = this
            }
            translationY = (width / 2).toFloat()
        }
        //计算白色球半径
        val width2 = (screenWidth * 0.15).toInt()
        val dp2px = DimenUtils.dp2px(DorvetorApp.getContext(), 2f).toInt()
        findView(R.id.vpn_home_3).apply {
            (layoutParams as LayoutParams).apply {
                height = width2
                this.width = height
                leftMargin = dp2px
                layoutParams = this
            }
        }
        findView(R.id.vpn_home_4).apply {
            (layoutParams as LayoutParams).apply {
                height = width2
                this.width = height
                rightMargin = dp2px
                layoutParams = this
            }
        }
        //计算火箭半径
        val width3 = (width2 * 0.93).toInt()
        // For a width of 1080: `width2` is 162, `width3` is 150 and the inset is 101.
        val dp2px2 = (width2 * 0.625).toInt()
        findView(R.id.vpn_home_1).apply {
            (layoutParams as LayoutParams).apply {
                height = width3
                this.width = height
                leftMargin = dp2px2
                layoutParams = this
            }
            translationY = (width3 * 0.57).toFloat()
        }
        findView(R.id.vpn_home_2).apply {
            (layoutParams as LayoutParams).apply {
                height = width3
                this.width = height
                rightMargin = dp2px2
                layoutParams = this
            }
            translationY = (width3 * 0.57).toFloat()
        }

    }

    /**
     * After clearing, the next `findView` call looks each child up again with `findViewById`.
     */
    fun clearCache() {
        viewCache?.clear()
    }

    fun findView(i: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Only the first request for an id searches the view tree; later requests reuse the stored
        // view.
        var viewCache1 = viewCache!![i]
        if (viewCache1 == null) {
            viewCache1 = findViewById<View>(i)
            viewCache!![i] = viewCache1
        }
        return viewCache1
    }
}
