package com.app.kits.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.app.kits.R

/**
 * A list row whose top child (the content) slides to the start to uncover the child under it (the
 * menu, laid out at the end, e.g. a delete button). A release past need_offset of the menu width,
 * or a fling to the start, leaves it open; anything else closes it again.
 */
class SwipeDragLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var swipeEnable = true
    private var needOffset = 0.2f
    private var isOpen = false

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return swipeEnable && child === contentView()
        }

        override fun getViewHorizontalDragRange(child: View): Int = menuWidth()

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return left.coerceIn(-menuWidth(), 0)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val open = xvel < 0 || (xvel == 0f && -releasedChild.left > menuWidth() * needOffset)
            settle(open)
        }
    })

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeDragLayout, defStyleAttr, 0)
        swipeEnable = a.getBoolean(R.styleable.SwipeDragLayout_swipe_enable, true)
        needOffset = a.getFloat(R.styleable.SwipeDragLayout_need_offset, 0.2f)
        a.recycle()
    }

    private fun menuView(): View? = if (childCount > 1) getChildAt(0) else null

    private fun contentView(): View? = if (childCount > 0) getChildAt(childCount - 1) else null

    private fun menuWidth(): Int = menuView()?.width ?: 0

    /**
     * A disabled row also closes, so a row that was open keeps no uncovered menu.
     */
    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        if (!enable) close()
    }

    fun close() {
        if (!isOpen) return
        isOpen = false
        contentView()?.let { it.offsetLeftAndRight(-it.left) }
    }

    private fun settle(open: Boolean) {
        val content = contentView() ?: return
        isOpen = open
        if (dragHelper.settleCapturedViewAt(if (open) -menuWidth() else 0, content.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A new layout puts the content back at 0; an open row keeps its menu uncovered.
        if (isOpen) contentView()?.offsetLeftAndRight(-menuWidth())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
}
