/*
 * Draws a round Android switch: a background disc, an inner disc, a blurred thin ring, and on top
 * either two rotating gradient arcs for loading or a gradient ring for success. startLoading sets
 * loadingVisible and runs an endless animator that only changes rotateSpeed; the arcs turn because
 * each onDraw adds that speed to their angles, so rotation advances once per redraw. startSuccess
 * fades the arcs out over 500 ms, and when that fade ends it hides loading, stops rotation and
 * fades the success ring in; reset cancels every animator and goes back to idle. Paints are built
 * in init, but loadingRect, successRect and the sweep shaders are only built in onSizeChanged, so
 * drawing needs the view to have been sized first.
 */
package com.dorvetor.module.speed.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.LinearInterpolator

import com.dorvetor.module.speed.R

import app.util.dpToPx

import app.util3.Logger

import android.animation.Animator
import android.animation.ValueAnimator

import kotlin.math.abs
import kotlin.math.min

class SpeedSwitch @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var successVisible = false // 显示成功状态
    private var loadingVisible = false // 显示加载状态

    /**
     * Degrees added to both arc angles on each onDraw while loading; rotateAni keeps it between
     * baseSpeed and baseSpeed + 8, so 3 to 11.
     */
    private var rotateSpeed = 0.0f // 旋转速度
    var rotateAni: ValueAnimator? = null

    private var successAlpha = 0f
    private var successAni: ValueAnimator? = null
    private var fadeAni: ValueAnimator? = null

    /**
     * onSizeChanged sets viewHeight to the width as well, so both stay equal and all circles share
     * one centre.
     */
    private var viewSize = 0
    private var viewHeight = 0

    private lateinit var innerPaint: Paint // 内部圆环画笔（细线）
    private lateinit var bgPaint: Paint // 背景画笔
    private lateinit var rotatePaint: Paint // loading 画笔
    private lateinit var bottomRotatePaint: Paint // loading 画笔
    private lateinit var successPaint: Paint // 成功画笔
    private var innerRadius = 0f
    private var ringRadius = 0f
    private var ringWidth = 0f

    /**
     * Also used to inset loadingRect, so the loading strokes are not clipped at the edge of the
     * rectangle.
     */
    private var rotateStrokeWidth = dpToPx(6) // loading 画笔线宽
    private var successStrokeWidth = dpToPx(8) // 成功线宽

    /**
     * The two arcs start 200 degrees apart and always advance by the same speed, so they keep that
     * gap as they spin.
     */
    private var topAngle = 0f // 旋转圆环角度
    private var bottomAngle = 200f // 旋转圆环角度
    private val matrix = Matrix()
    private lateinit var topSweepGradient: SweepGradient
    private lateinit var bottomSweepGradient: SweepGradient
    private var tick = 0f

    private val gradientStartColor = Color.parseColor("#FF17C6D1")
    private val gradientEndColor = Color.parseColor("#DB79BC")

    private var sweepAngle = 60f

    private var baseSpeed = 3f // 旋转初始速度
    /**
     * Falls from 255 to 0 during fadeAni and becomes the alpha of both loading paints.
     */
    private var rotateAlpha = 255f


    /* 设置参数 */
    private var bgColor = Color.BLACK
    private var innerBgColor = Color.BLACK
    private var rotateTopColor = Color.CYAN // 旋转渐变颜色
    private var rotateBottomColor = Color.CYAN // 旋转渐变颜色
    private var innerCircleColor = Color.CYAN // 底部内圆颜色


    private lateinit var loadingRect: RectF

    private lateinit var successRect: RectF


    init {
        initFromAttributes(attrs)
    }

    /**
     * Cancelling an earlier fadeAni sets its cancelled flag, so its end handler cannot switch to
     * success mid-way; innerPaint alpha 0 hides the thin ring.
     */
    fun startSuccess() {
        successAni?.cancel()
        fadeAni?.cancel()
        innerPaint.alpha = 0


        // Built here but started only from fadeAni's end handler; at fraction 0.5 the success
        // paint alpha is 127.
        successAni = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(500L)
            setRepeatCount(0)
            setInterpolator(LinearInterpolator())
            addUpdateListener { animator ->
                successAlpha = 255 * animator.animatedFraction
                successPaint.alpha = successAlpha.toInt()
                postInvalidate()
            }
        }

        // Sets no postInvalidate of its own, so the fading arcs are redrawn by rotateAni's
        // updates, which go on until this animator ends.
        fadeAni = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(500L)
            setRepeatCount(0)
            setInterpolator(LinearInterpolator())
            addUpdateListener { animator ->
                val alpha = 255f
                // At 250 ms the fraction is 0.5, so rotateAlpha = 255 - 127.5 = 127.5, and both
                // paints get alpha 127.
                rotateAlpha = alpha - animator.animatedFraction * alpha
                successAlpha = alpha * animator.animatedFraction
                if (rotateAlpha <= 0) {
                    rotateAlpha = 0f
                }
                Logger.log("TAG_ANI_ALPHA", rotateAlpha.toString())
                bottomRotatePaint.alpha = rotateAlpha.toInt()
                rotatePaint.alpha = rotateAlpha.toInt()
            }
            addListener(object : Animator.AnimatorListener {
                // ValueAnimator.cancel also calls onAnimationEnd, so this flag keeps a cancelled
                // fade from showing success.
                private var cancelled = false

                override fun onAnimationEnd(animation: Animator?) {
                    if (cancelled) return
                    // Success is shown and loading hidden in the same step, so the ring replaces
                    // the arcs; the fade-in starts only after the arcs have reached zero alpha.
                    successVisible = true
                    rotateAni?.cancel()
                    loadingVisible = false
                    successAni?.start()
                }

                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationCancel(animation: Animator?) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator?) {}
            })
        }
        fadeAni?.start()
    }

    /**
     * With no attrs every colour keeps its default of black or cyan.
     */
    private fun initFromAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SpeedSwitch, 0, 0)
            bgColor = a.getColor(R.styleable.SpeedSwitch_ss_bg, Color.BLACK)
            innerBgColor = a.getColor(R.styleable.SpeedSwitch_ss_inner_bg, Color.BLACK)
            rotateTopColor = a.getColor(R.styleable.SpeedSwitch_ss_rotate_top_color, Color.CYAN)
            rotateBottomColor =
                a.getColor(R.styleable.SpeedSwitch_ss_rotate_bottom_color, Color.CYAN)
            innerCircleColor = a.getColor(R.styleable.SpeedSwitch_ss_inner_circle, Color.CYAN)


            a.recycle()
        }

        innerPaint = Paint().apply {
            color = innerCircleColor
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(2)
            isAntiAlias = true
            isDither = true
            // SOLID keeps the stroke opaque and adds a blurred glow outside it.
            maskFilter = BlurMaskFilter(
                dpToPx(4), BlurMaskFilter.Blur.SOLID
            )
        }

        bgPaint = Paint().apply {
            color = bgColor
            style = Paint.Style.FILL
            isAntiAlias = true
            isDither = true
        }

        // The red colour is replaced by the sweep shader set in initShaders; only this paint's
        // alpha still matters.
        rotatePaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = rotateStrokeWidth
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
        }

        bottomRotatePaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = rotateStrokeWidth
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
        }

        successPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = successStrokeWidth
            isAntiAlias = true
            isDither = true
        }
    }

    /**
     * The square is centred with side 2 * ringWidth: for w = 400, ringWidth = 196, size = 8, so
     * left = 4 and right = 396, then each side is inset by rotateStrokeWidth.
     */
    private fun initShaders() {
        val size = viewSize - ringWidth * 2

        val left = size / 2
        val top = left
        val right = size / 2 + ringWidth * 2
        val bottom = right

        dpToPx(8)
        dpToPx(8)

        loadingRect = RectF(
            left + rotateStrokeWidth,
            top + rotateStrokeWidth,
            right - rotateStrokeWidth,
            bottom - rotateStrokeWidth
        )

        successRect = RectF(
            dpToPx(10.5),
            dpToPx(10.5),
            viewSize - dpToPx(10.5),
            viewSize - dpToPx(10.5)
        )

        val centerX = loadingRect.centerX()
        val centerY = loadingRect.centerY()
        val colors = intArrayOf(Color.TRANSPARENT, rotateTopColor, Color.TRANSPARENT)
        // A SweepGradient counts positions clockwise from 3 o'clock, so the top colour rises from
        // 10.8 degrees to a peak at 36 degrees and then fades back out over the rest of the
        // circle.
        val positions = floatArrayOf(0.03f, 0.1f, 1f)
        topSweepGradient = SweepGradient(centerX, centerY, colors, positions)

        val centerX2 = loadingRect.centerX()
        val centerY2 = loadingRect.centerY()
        val colors2 = intArrayOf(Color.TRANSPARENT, rotateBottomColor, Color.TRANSPARENT)
        // The peak sits at 226.8 degrees; the bottom arc covers 200 to 260 degrees of this
        // gradient because it starts 200 degrees after the top arc.
        val positions2 = floatArrayOf(0.58f, 0.63f, 1f)
        bottomSweepGradient = SweepGradient(centerX2, centerY2, colors2, positions2)


        rotatePaint.shader = topSweepGradient
        bottomRotatePaint.shader = bottomSweepGradient
    }

    /**
     * Zeroes the loading paints; startLoading sets them back to 255.
     */
    fun reset() {
        rotateAni?.cancel()
        fadeAni?.cancel()
        successAni?.cancel()

        innerPaint.alpha = 255
        successPaint.alpha = 0
        rotatePaint.alpha = 0
        bottomRotatePaint.alpha = 0

        loadingVisible = false
        successVisible = false

        postInvalidate()
    }

    /**
     * Restores the arc alphas that startSuccess or reset zeroed, and shows the arcs without a
     * fade-in.
     */
    fun startLoading() {
        fadeAni?.cancel()
        successAni?.cancel()
        innerPaint.alpha = 0

        loadingVisible = true
        successVisible = false
        sweepAngle = 60f

        rotatePaint.alpha = 255
        bottomRotatePaint.alpha = 255

        rotateAni?.cancel()
        rotateAni = ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(4000L)
            // -1 means INFINITE and 1 means RESTART for ValueAnimator.
            setRepeatCount(-1)
            setRepeatMode(1)
            // CycleInterpolator(1f) gives sin(2πt), between -1 and 1, so abs(value * 8) rises to 8
            // twice in each 4 s cycle, at 1 s and at 3 s.
            setInterpolator(CycleInterpolator(1f))
            addUpdateListener { animator ->
                rotateSpeed = abs(animator.animatedFraction * 8) + baseSpeed
                postInvalidate()
            }
        }
        rotateAni?.start()
    }

    /**
     * 刷新速度视图
     */
    override fun onDraw(canvas: Canvas?) {
        // Draws from the bottom layer up: outer disc, inner disc at ringRadius, thin ring at
        // innerRadius, then the arcs and the success ring.
        super.onDraw(canvas)
        bgPaint.color = bgColor
        canvas?.drawCircle(
            (viewSize / 2).toFloat(),
            (viewHeight / 2).toFloat(),
            (viewSize / 2).toFloat(),
            bgPaint
        )

        bgPaint.color = innerBgColor
        canvas?.drawCircle(
            (viewSize / 2).toFloat(),
            (viewHeight / 2).toFloat(),
            ringRadius,
            bgPaint
        )

        canvas?.drawCircle(
            (viewSize / 2).toFloat(),
            (viewHeight / 2).toFloat(),
            innerRadius,
            innerPaint
        )

        drawLoading(canvas)

        drawSuccess(canvas)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the measure-spec modes and takes the smaller size on both axes, which keeps the
        // view square.
        val size = min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))

        // 计算所需的总宽度和高度
        val desiredWidth = size
        val desiredHeight = size

        // 设置最终宽高
        val actualWidth = desiredWidth
        val actualHeight = desiredHeight

        viewSize = actualWidth
        viewHeight = actualHeight

        setMeasuredDimension(actualWidth, actualHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewSize = w
        viewHeight = w
        // Radii are fractions of half the width: for w = 400 they come to 170, 184 and 196.
        innerRadius = ((w / 2) * 0.85).toFloat()
        ringRadius = ((w / 2) * 0.92).toFloat()
        ringWidth = ((w / 2) * 0.98).toFloat()

        // Rebuilds the rectangles and shaders for the new size, which every later draw uses.
        initShaders()
    }

    private fun drawLoading(canvas: Canvas?) {
        if (!loadingVisible) return
        val topMatrix = Matrix()
        topMatrix.setRotate(
            topAngle,
            loadingRect.centerX(),
            loadingRect.centerY()
        )
        // Both gradients rotate by topAngle, so each one turns with its arc.
        topSweepGradient.setLocalMatrix(topMatrix)

        val bottomMatrix = Matrix()
        // This uses topAngle and not bottomAngle, so the bottom arc sits 200 degrees into its
        // gradient, where its colour peak is.
        bottomMatrix.setRotate(topAngle, loadingRect.centerX(), loadingRect.centerY())
        bottomSweepGradient.setLocalMatrix(bottomMatrix)

        // Each arc spans 60 degrees from its current angle.
        canvas?.drawArc(loadingRect, topAngle, 60f, false, rotatePaint)
        canvas?.drawArc(loadingRect, bottomAngle, 60f, false, bottomRotatePaint)

        tick += 1f
        if (tick >= 360f) {
            tick = 1f
        }

        // The angles change after drawing, so a new speed shows up on the next frame; they wrap by
        // subtracting 360, which keeps them in 0 to 360.
        topAngle += rotateSpeed
        bottomAngle += rotateSpeed

        if (topAngle > 360) {
            topAngle -= 360
        }

        if (bottomAngle > 360) {
            bottomAngle -= 360
        }
    }

    private fun drawSuccess(canvas: Canvas?) {
        if (!successVisible) return
        // 创建渐变（从左上到右下）
        val shader = LinearGradient(
            0f, 0f,
            loadingRect.width(), loadingRect.height(),
            gradientStartColor,
            gradientEndColor,
            Shader.TileMode.CLAMP
        )

        successPaint.shader = shader
        successPaint.setMaskFilter(BlurMaskFilter(
            dpToPx(6), BlurMaskFilter.Blur.SOLID
        ))

        // A full 360-degree arc draws the success ring as a complete circle inset 10.5 dp from
        // every edge.
        canvas?.drawArc(
            successRect,
            0f,
            360f,
            false,
            successPaint
        )
    }
}
