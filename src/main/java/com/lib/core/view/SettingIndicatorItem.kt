/*
 * A settings row built from an inflated layout with a title, a text value, an optional image, an
 * indicator icon and a divider line. Each constructor ends in the three-argument one, which runs
 * init once to look up the child views and apply any XML attributes. After that, the public
 * setters change the same cached child views directly. The image and indicator setters change only
 * what is drawn, not whether it is visible; visibility comes from the XML flags or from the two
 * visibility setters.
 */
package com.lib.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.lib.core.R

class SettingIndicatorItem : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * These are null until init runs, and they stay null if the layout has no view with the
     * matching id; every later call uses ?. so it does nothing in that case.
     */
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var indicatorView: ImageView? = null
    var mIvContent:ImageView?=null
    private var linesView: View?= null

    private fun init(attrs: AttributeSet?) {
        // Passing this as the root attaches the layout's children inside this FrameLayout, so the
        // returned view is this item.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_setting_indicator_item, this)
        titleView = rootView.findViewById(R.id.tv_title)
        contentView = rootView.findViewById(R.id.tv_content)
        mIvContent = rootView.findViewById(R.id.iv_content)
        indicatorView = rootView.findViewById(R.id.iv_indicator)
        linesView = rootView.findViewById(R.id.view_lines)
        // When the view is built in code, attrs is null and every child keeps the state written in
        // the layout file.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SettingIndicatorItem, 0, 0)
            val title = a.getString(R.styleable.SettingIndicatorItem_setting_in_title)
            val showIndicator = a.getBoolean(R.styleable.SettingIndicatorItem_setting_in_indicator_show, false)
            val showContent = a.getBoolean(R.styleable.SettingIndicatorItem_setting_in_content_show, true)
            val content = a.getString(R.styleable.SettingIndicatorItem_setting_in_content)
            val mImageContent = a.getDrawable(R.styleable.SettingIndicatorItem_setting_in_content_image)
            // -1f marks "not given"; the check below applies only positive values, so 0dp is
            // skipped as well.
            val indicatorStart = a.getDimension(R.styleable.SettingIndicatorItem_setting_in_indicator_margin_start, -1f)
            val showImageContent = a.getBoolean(R.styleable.SettingIndicatorItem_setting_in_show_content_image, false)
            val showLines = a.getBoolean(R.styleable.SettingIndicatorItem_setting_in_show_lines, true)

            linesView?.visibility = if (showLines) View.VISIBLE else View.GONE
            // The drawable is applied only when the show flag is true; a drawable given while the
            // flag is false stays unused and the image is hidden.
            if(showImageContent){
                mIvContent?.visibility = View.VISIBLE
                mImageContent?.let {
                    mIvContent?.setImageDrawable(mImageContent)
                }
            }else{
                mIvContent?.visibility = View.GONE
            }
            contentView?.visibility = if (showContent) View.VISIBLE else View.GONE
            contentView?.text = content
            indicatorView?.visibility = if (showIndicator) View.VISIBLE else View.GONE
            titleView?.text = title
            if (indicatorStart > 0) {
                val lp = indicatorView?.layoutParams
                // The margin changes only when the indicator's parent is a ConstraintLayout. It is
                // written into the existing params during construction, before the first layout
                // pass.
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.marginStart = indicatorStart.toInt()
                }
            }
            // The TypedArray is recycled after the last read; nothing may read from it after this.
            a.recycle()
        }
    }


    /**
     * A null assignment is ignored and the shown title stays. The getter returns only values set
     * through this property, so it stays "" when the title came from XML.
     */
    var settingTitle: String? = ""
        set(titleStr) {
            if (titleStr == null) return
            titleView?.text = titleStr
            field=titleStr
        }

    /**
     * A null value clears the shown text.
     */
    fun setContent(content: String?) {
        contentView?.text = content
    }

    fun setIndicator(@DrawableRes id: Int) {
        indicatorView?.setImageResource(id)
    }

    fun setLinesVisible(visible: Boolean) {
        linesView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setIndicatorVisible(visible: Boolean) {
        indicatorView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null drawable is ignored, so the previous image stays shown.
     */
    fun setImageContent(drawable:Drawable?){
        drawable?.let {
            mIvContent?.setImageDrawable(drawable)
        }
    }

    fun setImageContent(bitmap:Bitmap?){
        bitmap?.let {
            mIvContent?.setImageBitmap(it)
        }
    }
}
