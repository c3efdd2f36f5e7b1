/*
 * Draws a filled band across the top of the view whose lower edge bows downward in a curve,
 * painted with a left-to-right gradient between two configured colors. onMeasure records the size.
 * onSizeChanged builds the gradient for that width and sets it on the shared paint. onDraw then
 * fills a rectangle plus a curved path with that paint.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.xc.vpn.free.dorvetor.R

class ArcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint
    /**
     * These stay at 0 until a measure pass arrives with EXACTLY mode, so the view draws only when
     * it is given exact sizes.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0
    /**
     * Depth of the curve in pixels, read from the first ArcView attribute; 0 makes the lower edge
     * straight.
     */
    private val arcHeight: Int
    private var gradient: LinearGradient? = null
    private val bounds = Rect(0, 0, 0, 0)
    private val path = Path()
    private val startColor: Int
    private val endColor: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView)
        arcHeight = ta.getDimensionPixelSize(
            0,
            0
        )
        startColor = ta.getColor(
            1,
            Color.parseColor("#303F9F")
        )
        endColor =
            ta.getColor(2, startColor)
        paint = Paint()
        paint.isAntiAlias = true
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = startColor
        // Example: at 1080x400 with arcHeight 80, this fills 0..1080 by 0..320. The curve then
        // runs from (0,320) with control (540,400) to (1080,320) and dips to y=360 at the middle,
        // because a quadratic curve goes halfway to its control point.
        bounds[0, 0, measuredWidth] = measuredHeight - arcHeight
        canvas.drawRect(bounds, paint)
        path.moveTo(0f, (measuredHeight - arcHeight).toFloat())
        path.quadTo(
            (measuredWidth shr 1).toFloat(),
            measuredHeight.toFloat(),
            measuredWidth.toFloat(),
            (measuredHeight - arcHeight).toFloat()
        )
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        if (wMode == MeasureSpec.EXACTLY) {
            measuredWidth = width
        }
        if (hMode == MeasureSpec.EXACTLY) {
            measuredHeight = height
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradient = LinearGradient(
            0f,
            0f,
            getMeasuredWidth().toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
    }
}
