/*
 * Provides a five-tab bottom bar that inflates its layout into itself and maps tab positions 0 to
 * 4 to their views. It tracks one selected tab through the views' selected state. A click is
 * mapped back to its position and passed to an optional listener that can refuse the switch;
 * without a listener every known tab can be selected. Callers can also select a tab by position,
 * hide the forum tab, and replace the VIP label with an image loaded by Glide.
 */
package com.xc.vpn.free.dorvetor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.forEach
import app.util.setClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.xc.vpn.free.dorvetor.R

class BottomNavigation : FrameLayout, View.OnClickListener {

    /**
     * Keys 0 to 4 are the positions used by selectTab and the listener; slot 2 holds the VIP
     * container rather than its label.
     */
    private var tabViews = SparseArray<View>()
    private var selectedTab: View? = null
    var listener: OnTabSelectListener? = null

    private var vipIcon: ImageView? = null
    var mTabVip: TextView? = null
    var mTabForum: TextView? = null

    /**
     * Returning false keeps the current tab selected.
     */
    interface OnTabSelectListener {
        fun shouldSelectTab(position: Int): Boolean
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        initViews()
    }

    private fun initViews() {
        // With this view as root the layout is attached here, and the returned view is this bar
        // itself.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this)
        val tabSpeed = layout.findViewById<TextView>(R.id.tab_speed)
        val tabGame = layout.findViewById<TextView>(R.id.tab_game)
        mTabVip = layout.findViewById<TextView>(R.id.tab_vip)
        val tabMine = layout.findViewById<TextView>(R.id.tab_mine)
        mTabForum = layout.findViewById<TextView>(R.id.tab_forum)
        val layoutTabVip = layout.findViewById<FrameLayout>(R.id.layout_tab_vip)

        vipIcon = layout.findViewById(R.id.iv_tab_vip)

        tabViews.put(0, tabSpeed)
        tabViews.put(1, tabGame)
        tabViews.put(2, layoutTabVip)
        tabViews.put(3, tabMine)
        tabViews.put(4, mTabForum)


        // Each tab is given this view as its click handler, the forum tab through the helper
        // setClickListener.
        tabViews.forEach { _, view ->
            if (view.id == R.id.tab_forum) {
                view.setClickListener(this)
            } else {
                view.setOnClickListener(this)
            }
        }


        // The first tab starts selected, so one tab always carries the selected state.
        selectedTab = tabViews.get(0)
        selectedTab?.let { it.isSelected = true }
    }

    fun setTabForumVisible(visible: Boolean){
        mTabForum?.visibility = if (visible) VISIBLE else GONE
    }

    fun selectTab(position: Int) {
        // Positions at or past the tab count are ignored; selectTab(5) leaves the current tab
        // selected. This path never asks the listener.
        if (position >= tabViews.size()) {
            return
        }

        selectedTab?.let { it.isSelected = false }
        selectedTab = tabViews.get(position)
        selectedTab?.let { it.isSelected = true }
    }

    /**
     * A non-empty url loads the VIP tab's image; once it is ready the image replaces the label.
     */
    fun setVipBigIcon(icon: String?) {
        val iconView = vipIcon ?: return
        if (icon.isNullOrEmpty()) return
        Glide.with(this).load(icon).into(ImageTarget(iconView))
    }

    inner class ImageTarget(ivPic: ImageView) : CustomViewTarget<ImageView, Drawable>(ivPic) {

        /**
         * Failures and clears leave the label and the image view as they were.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
        }

        override fun onResourceCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view?.setImageDrawable(resource)
            // Hiding the label only once the image is ready keeps the tab from going blank while
            // the image loads.
            mTabVip?.visibility = View.GONE
        }

    }

    override fun onClick(v: View?) {
        val vid = v?.id

        // A click on the VIP tab arrives with the container's id, so that id maps to position 2.
        val canSelect = if (vid == R.id.tab_speed) {
            listener?.shouldSelectTab(0) ?: true
        } else if (vid == R.id.tab_game) {
            listener?.shouldSelectTab(1) ?: true
        } else if (vid == R.id.layout_tab_vip) {
            listener?.shouldSelectTab(2) ?: true
        } else if (vid == R.id.tab_mine) {
            listener?.shouldSelectTab(3) ?: true
        } else if (vid == R.id.tab_forum) {
            listener?.shouldSelectTab(4) ?: true
        } else {
            // Views with any other id are never selected.
            false
        }

        if (canSelect) {
            selectedTab?.let { it.isSelected = false }
            // Tapping the tab that is already selected clears its state and sets it again, so it
            // stays selected.
            v?.isSelected = true
            selectedTab = v
        }
    }
}
