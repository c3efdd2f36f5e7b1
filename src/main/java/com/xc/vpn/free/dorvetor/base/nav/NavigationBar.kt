/*
 * LinearLayout that inflates its own bar layout and sets its title, subtitle, icons, right action
 * text and background from NavigationBar attributes. Taps are forwarded to a NavigationCallBack.
 * showSearch swaps the title area for a SearchView; closing the search calls onClose, which
 * restores the title area through showTitleLayout, and each text change goes to a
 * NavigationSearchTextCallBack. Click listeners read the callback fields at tap time, so callbacks
 * may be set after construction. The search listeners are attached only by showSearch.
 */
package com.xc.vpn.free.dorvetor.base.nav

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

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible

import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.ui.navigation.NavigationCallBack
import com.xc.vpn.free.dorvetor.ui.navigation.NavigationSearchTextCallBack
import com.xc.vpn.free.dorvetor.utils.DisplayUtils

open class NavigationBar : LinearLayout, SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    open var leftNavView: FrameLayout? = null
    private var leftNavActionIv: ImageView? = null
    open var rightNavAction: FrameLayout? = null
    var mRightNavActionIv: ImageView? = null
    private var titleLayout: LinearLayout? = null
    private var searchView: SearchView? = null
    private var rightNavActionTv: TextView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var titleIcon: ImageView? = null
    /**
     * Both flags keep their true defaults when no attributes are given, as with the one-argument
     * constructor.
     */
    private var showLeftNavAction = true
    private var fullWidthSearch = true
    private var navigationCallback: NavigationCallBack? = null
    private var searchTextCallback: NavigationSearchTextCallBack? = null

    constructor(context: Context) : super(context, null) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private fun collapseSearch() {
        searchView?.setIconified(true)
    }

    private fun showTitleLayout() {
        // Reverses showSearch, including making leftNavView visible again whichever search width
        // was used.
        titleLayout?.visibility = View.VISIBLE
        searchView?.visibility = View.GONE
        rightNavAction?.visibility = View.VISIBLE
        leftNavView?.visibility = View.VISIBLE
    }

    private fun initView(attrs: AttributeSet?) {
        bindViews(attrs)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The left icon maps to onBackClick; both the right icon and the right text map to
        // onRightActionClick.
        leftNavActionIv?.setOnClickListener(OnClickListener {
            navigationCallback?.onBackClick()
        })
        mRightNavActionIv?.setOnClickListener(OnClickListener {
            navigationCallback?.onRightActionClick()
        })
        rightNavActionTv?.setOnClickListener(OnClickListener {
            navigationCallback?.onRightActionClick()
        })
    }

    private fun bindViews(attrs: AttributeSet?) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_navigation_bar, this).apply {
                leftNavActionIv = findViewById(R.id.leftNavActionIv)
                leftNavView = findViewById(R.id.leftNavView)
                rightNavAction = findViewById(R.id.rightNavAction)
                titleView = findViewById(R.id.nvaTitle)
                subtitleView = findViewById(R.id.nvaSubtitle)
                titleIcon = findViewById(R.id.titleIcon)
                mRightNavActionIv = findViewById(R.id.rightNavActionIv)
                searchView = findViewById(R.id.nav_search)
                titleLayout = findViewById(R.id.nav_title_layout)
                rightNavActionTv = findViewById(R.id.rightNavActionTv)
            }

        // Without attrs this block is skipped, and the inflated layout's own texts, colours and
        // images stay as they are.
        attrs?.apply {
            context.obtainStyledAttributes(
                this, R.styleable.NavigationBar, 0, 0
            ).apply {
                val title = getString(12)
                val titleColor =
                    getColor(13, Color.BLACK)
                val subtitle = getString(10)
                val subTitleColor =
                    getColor(11, Color.BLACK)
                showLeftNavAction =
                    getBoolean(9, true)
                // Resource ids default to -1 as a not-set marker; each setImageResource below is
                // skipped for -1, keeping the layout's image.
                val nvaImageRes = getResourceId(8, -1)
                val rightNavbarIconRes =
                    getResourceId(2, -1)
                val leftNavbarIconRes =
                    getResourceId(1, -1)
                val showTitleIcon = getBoolean(7, false)
                fullWidthSearch = getBoolean(6, true)
                val navBackground = getColor(0, Color.TRANSPARENT)
                val navigationBarTitle: CharSequence? = getString(3)
                val rightNavigationTitleColor = getColor(4, Color.BLACK)
                // getDimension returns pixels, so -1f marks no size, and any size is applied with
                // COMPLEX_UNIT_PX to avoid a second conversion.
                val rightNavigationTitleSize = getDimension(5,-1f)
                run {
                    // The right text view is shown only for non-empty text; null or an empty
                    // string hides it.
                    rightNavActionTv?.let { it.isVisible = !(navigationBarTitle == null || navigationBarTitle.length == 0) }
                    rightNavActionTv?.text = navigationBarTitle
                    rightNavActionTv?.setTextColor(rightNavigationTitleColor)
                    if (rightNavigationTitleSize != -1f){
                        rightNavActionTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightNavigationTitleSize)
                    }
                }
                setBackgroundColor(navBackground)
                leftNavActionIv?.setVisibility(if (showLeftNavAction) View.VISIBLE else View.GONE)
                titleView?.apply {
                    setTextColor(titleColor)
                }
                subtitleView?.apply {
                    setTextColor(subTitleColor)
                }
                // setTitle and setSubtitle are open, so a subclass override runs here, inside this
                // class's constructor, before the subclass's own properties are initialised.
                setTitle(title)
                setSubtitle(subtitle)
                // The title icon becomes visible only when showTitleIcon is true, and its image is
                // replaced only if a resource was also given.
                if (showTitleIcon) {
                    titleIcon?.visibility = View.VISIBLE
                    if (nvaImageRes != -1) {
                        titleIcon?.setImageResource(nvaImageRes)
                    }
                }
                if (rightNavbarIconRes != -1) {
                    mRightNavActionIv?.setImageResource(rightNavbarIconRes)
                }
                if (leftNavbarIconRes != -1) {
                    leftNavActionIv?.setImageResource(leftNavbarIconRes)
                }
                // Recycles the TypedArray, not the view; it must not be read after this.
                this@apply.recycle()
            }
        }
    }

    override fun onClose(): Boolean {
        showTitleLayout()
        // Returning true tells SearchView the close was handled, so it skips its own collapse;
        // showTitleLayout hides the whole SearchView instead.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchTextCallback?.onSearchTextChange(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false lets SearchView perform its default submit action.
        return false
    }

    open fun setNavigationBackCallBack(navigationCallBack: NavigationCallBack) {
        navigationCallback = navigationCallBack
    }

    open fun setNavigationSearchTextChangeCallBack(navigationSearchTextCallback: NavigationSearchTextCallBack) {
        searchTextCallback = navigationSearchTextCallback
    }

    open fun setSubtitle(subtitle: CharSequence?) {
        subtitleView?.text = subtitle
    }

    open fun setTitle(title: CharSequence?) {
        titleView?.text = title
    }

    fun showSearch() {
        titleLayout?.visibility = View.GONE
        searchView?.setOnCloseListener(this)
        searchView?.setOnQueryTextListener(this)
        searchView?.visibility = View.VISIBLE
        searchView?.setIconified(false)
        rightNavAction?.visibility = View.GONE
        // At full width, leftNavView stays visible and the start margin is removed. Otherwise
        // leftNavView is hidden and the search view gets a 16 dp start margin, converted to pixels
        // by DisplayUtils.dpToPx.
        if (fullWidthSearch) {
            // The cast requires nav_search to be present and to sit in a FrameLayout in the
            // inflated layout; otherwise it throws.
            val layoutParams = searchView?.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMarginStart(0)
            // Assigning the params back requests a new layout so the margin change takes effect.
            searchView?.layoutParams = layoutParams
        } else {
            leftNavView?.visibility = View.GONE
            val layoutParams = searchView?.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMarginStart(
                DisplayUtils.dpToPx(context, 16).toInt()
            )
            searchView?.layoutParams = layoutParams
        }
    }
}
