/*
 * Shows a horizontal bar with a left action icon, a title area with an optional subtitle and icon,
 * and a right side with an icon and a text action, all inflated from one layout into the bar
 * itself. Construction inflates the layout, looks up the child views, applies the XML attributes,
 * and only then binds the click listeners. Clicks go to a single LifecycleListener set later
 * through setNavigationBackCallBack, and taps do nothing until one is set. After construction,
 * callers can add their own views to the title and right-side containers.
 */
package com.app.kits.view.navigation

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.listener.LifecycleListener
import com.app.kits.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so both code and XML
 * inflation can create the bar.
 */
open class NavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var initFlag = true
    private var enabled = false

    /**
     * The view fields stay null until initViews runs, and stay null if the layout lacks the id,
     * which is why every use goes through a safe call.
     */
    private var leftNavActionIv: ImageView? = null
    open var leftNavView: FrameLayout? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var titleIconView: ImageView? = null
    var mRightNavActionIv: ImageView? = null
    /**
     * Container that addRightNavView fills with inflated content.
     */
    open var rightNavAction: FrameLayout? = null
    /**
     * Read from nav_showNavArrow; without attributes it stays true, and the left icon keeps
     * whatever visibility the layout gives it.
     */
    private var showNavArrow = true
    /**
     * Only one callback is kept; a later call to setNavigationBackCallBack replaces the earlier
     * one.
     */
    private var navigationBackCallBack: LifecycleListener? = null
    private var titleLayout: LinearLayout? = null
    private var rightNavActionTv: TextView? = null
    private var titleContainer: FrameLayout? = null


    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        // Listeners are bound after the lookups because before them the view fields are still null
        // and the safe calls would skip binding.
        initViews(attrs)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        leftNavActionIv?.setOnClickListener {
            onLeftNavClick(it)
        }
        mRightNavActionIv?.setOnClickListener {
            onRightNavIconClick(it)
        }
        rightNavActionTv?.setOnClickListener {
            onRightNavTextClick(it)
        }
    }

    private fun initViews(attrs: AttributeSet?) {

        // Inflating with this bar as root attaches the layout's views as its children, and inflate
        // then returns the bar itself, so the lookups search those children.
        val v = LayoutInflater.from(context)
            .inflate(R.layout.layout_navigation_bar, this)
        leftNavActionIv = v.findViewById(R.id.leftNavActionIv)
        leftNavView = v.findViewById(R.id.leftNavView)
        rightNavAction = v.findViewById(R.id.rightNavAction)
        titleView = v.findViewById(R.id.nvaTitle)
        subtitleView = v.findViewById(R.id.nvaSubtitle)
        titleIconView = v.findViewById(R.id.titleIcon)
        mRightNavActionIv = v.findViewById(R.id.rightNavActionIv)
        titleLayout = v.findViewById(R.id.nav_title_layout)
        rightNavActionTv = v.findViewById(R.id.rightNavActionTv)
        titleContainer = v.findViewById(R.id.layout_title_view)

        // With no attributes, as when the bar is built in code, the texts, colors and icons stay
        // as the layout defines them.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar, 0, 0)

            val navigationTitle = a.getString(R.styleable.NavigationBar_nav_title)
            val navigationTitleColor =
                a.getColor(R.styleable.NavigationBar_nav_titleColor, Color.BLACK)

            //subtitle
            val navigationSubtitle = a.getString(R.styleable.NavigationBar_nav_subtitle)

            val navigationSubtitleColor =
                a.getColor(R.styleable.NavigationBar_nav_subtitleColor, Color.BLACK)

            //icon
            showNavArrow =
                a.getBoolean(R.styleable.NavigationBar_nav_showNavArrow, true)

            // -1 marks an icon attribute that is not set, so the image set in the layout is kept.
            val navigationIcon =
                a.getResourceId(R.styleable.NavigationBar_nav_titleIcon, -1)

            val rightNavIcon =
                a.getResourceId(R.styleable.NavigationBar_nav_rightNavIcon, -1)

            val leftNavActionIcon =
                a.getResourceId(R.styleable.NavigationBar_nav_leftNavIcon, -1)

            val showTitleIcon =
                a.getBoolean(R.styleable.NavigationBar_nav_showTitleIcon, false)

            // The default 0 is a fully transparent color; it is applied below only when the
            // attribute is set.
            val bgColor = a.getColor(R.styleable.NavigationBar_nav_backgroundColor, 0)

            val rightNavText = a.getString(R.styleable.NavigationBar_nav_rightNavText)

            val rightNavTextColor =
                a.getColor(R.styleable.NavigationBar_nav_rightNavTextColor, Color.BLACK)

            val rightNavTextSize =
                a.getDimension(R.styleable.NavigationBar_nav_rightNavTextSize, -1f)

            val titleViewRes = a.getResourceId(R.styleable.NavigationBar_nav_titleViewRes, -1)

            // The custom title view is appended to titleContainer next to whatever the container
            // already holds.
            if (titleViewRes != -1) {
                addTitleView(titleViewRes)
            }

            // The text action is shown only for non-empty text; for example "" or a missing
            // attribute gives GONE.
            rightNavActionTv?.let {
                it.visibility =
                    if (rightNavText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            rightNavActionTv?.text = rightNavText
            rightNavActionTv?.setTextColor(rightNavTextColor)
            if (rightNavTextSize != -1f) {
                rightNavActionTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightNavTextSize)
            }
            // Checking hasValue rather than comparing against 0 lets an explicitly transparent
            // color still be applied.
            if (a.hasValue(R.styleable.NavigationBar_nav_backgroundColor)) {
                this.setBackgroundColor(bgColor)
            }

            leftNavActionIv?.visibility =
                if (showNavArrow) View.VISIBLE else View.GONE

            titleView?.setTextColor(navigationTitleColor)

            subtitleView?.setTextColor(navigationSubtitleColor)

            setTitle(navigationTitle)

            setSubtitle(navigationSubtitle)

            // The flag controls visibility: an icon id without the flag changes nothing, and the
            // flag without an id shows the layout's own image.
            if (showTitleIcon) {
                titleIconView?.visibility = View.VISIBLE
                if (navigationIcon != -1) {
                    titleIconView?.setImageResource(navigationIcon)
                }
            }


            if (rightNavIcon != -1) {
                mRightNavActionIv?.setImageResource(rightNavIcon)
            }

            if (leftNavActionIcon != -1) {
                leftNavActionIv?.setImageResource(leftNavActionIcon)
            }

            // Recycling releases the TypedArray, so it must come after the last read from it.
            a.recycle()
        }
    }

    /**
     * Inflated with this bar as parent only to resolve its layout parameters and not attached,
     * then added to rightNavAction filling it; the view is returned so callers can reach its
     * children, and stays detached if rightNavAction is null.
     */
    open fun addRightNavView(@LayoutRes rightNavResId: Int): View {

        val rightView = LayoutInflater.from(context).inflate(rightNavResId, this, false)

        val frameLayout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        rightNavAction?.addView(rightView, frameLayout)

        return rightView
    }

    /**
     * Also called from initViews for nav_titleViewRes; the new view fills titleContainer over any
     * existing children.
     */
    open fun addTitleView(@LayoutRes titleViewResId: Int): View {

        val titleView = LayoutInflater.from(context).inflate(titleViewResId, this, false)

        val frameLayout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        titleContainer?.addView(titleView, frameLayout)

        return titleView
    }

    /**
     * The view is added as it is, so a view that already has a parent makes addView throw
     * IllegalStateException.
     */
    open fun settTitleView(view: View) {

        val frameLayout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        titleContainer?.addView(view, frameLayout)
    }

    open fun setNavigationBackCallBack(callback: LifecycleListener) {
        navigationBackCallBack = callback
    }

    open fun setSubtitle(subtitle: CharSequence?) {
        subtitleView?.text = subtitle
    }

    open fun setTitle(title: CharSequence?) {
        titleView?.text = title
    }

    /**
     * Left icon taps call onStart2 on the registered callback.
     */
    private fun onLeftNavClick(view: View) {
        navigationBackCallBack?.onStart2()
    }

    /**
     * Right icon and right text taps both call onStop2, so the callback cannot tell the two apart.
     */
    private fun onRightNavIconClick(view: View) {
        navigationBackCallBack?.onStop2()
    }

    private fun onRightNavTextClick(view: View) {
        navigationBackCallBack?.onStop2()
    }
}
