/*
 * Animates a view's size, top and bottom margins and top and bottom padding from their current
 * values to targets gathered by ResizeBuilder. createBuilder returns a builder whose setters
 * chain. animate then takes a snapshot of the current measured size, margins and padding, and
 * starts a ValueAnimator that runs from 0 to 1. On each frame, applyAnimationFrame interpolates
 * every value with lerpInt and writes it back to the view's layout params and padding. Targets
 * that are never set keep the builder's defaults: the measured size and margins read when the
 * builder was made, and zero padding.
 */
package app.util2

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 动态改变View尺寸
 */
class ViewResizer {


    companion object InterpolationHelper {
        /**
         * Linear interpolation truncated to Int: fraction 0.25 from 100 to 300 gives 150, and 0.5
         * from 0 to 5 gives 2 because toInt drops the decimal part.
         */
        fun lerpInt(fraction: Float, start: Int, end: Int): Int {
            return if (start != end) {
                (start + fraction * (end - start)).toInt()
            } else start
        }

        fun lerpFloat(fraction: Float, start: Float, end: Float): Float {
            return start + fraction * (end - start)
        }

        fun createBuilder(view: View): ResizeBuilder {
            return ResizeBuilder(view)
        }
    }

    /**
     * Holds target values only; the view's current state is read again each time animate is
     * called, so one builder can be animated more than once from whatever state the view is then
     * in.
     */
    class ResizeBuilder(val view: View) {
        /**
         * Default targets are the measured size at construction; before the view has been measured
         * these are 0, so an unset target would shrink the view to nothing.
         */
        private var height = view.measuredHeight
        private var width = view.measuredWidth
        private var topMargin = 0
        private var bottomMargin = 0
        /**
         * Padding targets start at 0, not at the view's padding, so animate moves top and bottom
         * padding to 0 unless setTopPadding or setBottomPadding is called.
         */
        private var paddingTop = 0
        private var paddingBottom = 0
        private var interpolator: TimeInterpolator? = null
        /**
         * Duration in milliseconds, handed to the ValueAnimator.
         */
        private var duration = 300L
        private var endAction: (() -> Unit)? = null

        /**
         * Margin targets default to the current margins; when the layout params are not
         * MarginLayoutParams they become 0 and are never written.
         */
        init {
            val lp = view.layoutParams
            val mlp = if (lp is ViewGroup.MarginLayoutParams) lp else null
            topMargin = mlp?.topMargin ?: 0
            bottomMargin = mlp?.bottomMargin ?: 0
        }

        fun setHeight(height: Int) = apply {
            this.height = height
        }

        fun setWidth(width: Int) = apply {
            this.width = width
        }

        fun setTopMargin(topMargin: Int) = apply {
            this.topMargin = topMargin
        }

        fun setBottomMargin(bottomMargin: Int) = apply {
            this.bottomMargin = bottomMargin
        }

        fun setTopPadding(paddingTop: Int) = apply {
            this.paddingTop = paddingTop
        }

        fun setBottomPadding(paddingBottom: Int) = apply {
            this.paddingBottom = paddingBottom
        }

        fun setInterpolator(interpolator: TimeInterpolator) = apply {
            this.interpolator = interpolator
        }

        fun setDuration(duration: Long) = apply {
            this.duration = duration
        }

        fun setEndAction(endAction: () -> Unit) = apply {
            this.endAction = endAction
        }

        fun animate(): Animator {
            val startW: Int
            val startH: Int
            val startTopMargin: Int
            val startBottomMargin: Int
            val startPaddingTop: Int
            val startPaddingBottom: Int


            // Start values are read when animate runs, not when the builder was created, so
            // changes made in between become the starting point.
            startW = view.measuredWidth
            startH = view.measuredHeight

            val lp = view.layoutParams
            val mlp = if (lp is ViewGroup.MarginLayoutParams) lp else null
            startTopMargin = mlp?.topMargin ?: 0
            startBottomMargin = mlp?.bottomMargin ?: 0

            startPaddingTop = view.paddingTop
            startPaddingBottom = view.paddingBottom

            // The animator only produces a value from 0 to 1; the real sizes come from
            // interpolating start and target in applyAnimationFrame.
            val start = floatArrayOf(0f, 1f);

            return ValueAnimator.ofFloat(*start).apply {
                // A null interpolator makes ValueAnimator interpolate linearly.
                interpolator = this@ResizeBuilder.interpolator
                duration = this@ResizeBuilder.duration
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    // On Android, cancelling a started animator is also followed by
                    // onAnimationEnd, so the end action runs after a cancel too.
                    override fun onAnimationEnd(animation: Animator) {
                        endAction?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                addUpdateListener {
                    applyAnimationFrame(
                        mlp,
                        this@ResizeBuilder,
                        startW,
                        startH,
                        startTopMargin,
                        startBottomMargin,
                        startPaddingTop,
                        startPaddingBottom,
                        lp,
                        it
                    )
                }

                // The animator is started here and returned so the caller can cancel it or add
                // listeners.
                start()
            }
        }

        private companion object {
            private fun applyAnimationFrame(
                mlp: ViewGroup.MarginLayoutParams?,
                builder: ResizeBuilder,
                startW: Int,
                startH: Int,
                startTopMargin: Int,
                startBottomMargin: Int,
                startPaddingTop: Int,
                startPaddingBottom: Int,
                lp: ViewGroup.LayoutParams?,
                animator: ValueAnimator
            ) {
                // animatedFraction already includes the interpolator, so an easing curve shapes
                // every interpolated value below.
                val factor = animator.animatedFraction as Float;
                mlp?.bottomMargin = (factor * builder.bottomMargin).toInt()
                mlp?.topMargin = (factor * builder.topMargin).toInt()

                // With startW 200, a target of 400 and factor 0.5, the frame width is 300; a
                // target equal to the start leaves that value untouched.
                val w = InterpolationHelper.lerpInt(factor, startW, builder.width)
                val h = InterpolationHelper.lerpInt(factor, startH, builder.height)
                val topMargin =
                    InterpolationHelper.lerpInt(
                        factor,
                        startTopMargin,
                        builder.topMargin
                    )
                val bottomMargin =
                    InterpolationHelper.lerpInt(
                        factor,
                        startBottomMargin,
                        builder.bottomMargin
                    )

                val paddingTop =
                    InterpolationHelper.lerpInt(
                        factor,
                        startPaddingTop,
                        builder.paddingTop
                    )

                val paddingBottom =
                    InterpolationHelper.lerpInt(
                        factor,
                        startPaddingBottom,
                        builder.paddingBottom
                    )


                // ConstraintLayout params are written through their typed reference; other params
                // get the size on any LayoutParams, and margins only when they are
                // MarginLayoutParams.
                when (lp) {
                    is ConstraintLayout.LayoutParams -> {
                        // Writes exact pixel sizes, so a view that used MATCH_PARENT or
                        // WRAP_CONTENT keeps a fixed size after the animation.
                        lp.width = w
                        lp.height = h

                        lp.topMargin = topMargin
                        lp.bottomMargin = bottomMargin
                        // Reassigning layoutParams makes the view request a new layout, so the new
                        // size shows on this frame.
                        builder.view.layoutParams = lp
                    }
                    else -> {
                        lp?.width = w
                        lp?.height = h

                        (mlp)?.topMargin = topMargin
                        (mlp)?.bottomMargin = bottomMargin

                        if (lp != null) builder.view.layoutParams = lp
                    }
                }

                // Left and right padding are kept as they are; only top and bottom padding are
                // interpolated.
                builder.view.setPadding(builder.view.paddingLeft, paddingTop, builder.view.paddingRight, paddingBottom)
            }
        }
    }
}
