/*
 * Draws a looping pulse: three inner views of the inflated layout scale to different depths while
 * the whole frame spins every two seconds. One AnimatorSet runs all four animators, started at
 * construction, cancelled on detach and restarted on reattach.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.xc.vpn.free.dorvetor.R

class SanAnim : FrameLayout {
    val animatorSet=  AnimatorSet()
    var round: ValueAnimator?=null
    constructor(context: Context) : super(context) {
        startAnimation()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        startAnimation()
    }

    private fun startAnimation() {
        // Inflating with a null root drops the layout root's own params, so addView gives it
        // default FrameLayout params.
        val inflate = LayoutInflater.from(context).inflate(R.layout.conn_sj_layout, null)
        addView(inflate)
        val animator = ValueAnimator.ofFloat(1f, 0.6f,.6f,1f).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(ViewScaleUpdater(inflate))
        }

        val valueAnimator1 = ValueAnimator.ofFloat(1f, 1.2f,1.2f,1f).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(View1ScaleUpdater(inflate))
        }

        val valueAnimator2 = ValueAnimator.ofFloat(1f, 1.4f,1.4f,1f).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(View2ScaleUpdater(inflate))
        }
        round = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            // Sets this frame's rotation, not the inflated child's, so the child and its scaled
            // views turn together.
            addUpdateListener { animation ->
                rotation = animation.animatedValue as Float
            }
        }

        animatorSet.apply {
            // The set's duration overrides each child's, so every scale cycle also lasts 2000 ms.
            duration= 2000L
            play(animator).with(valueAnimator1).with(valueAnimator2).with(round)
        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped on first attach, since construction already started the set.
        if (!animatorSet.isStarted) animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        animatorSet.cancel()
        super.onDetachedFromWindow()
    }
}
