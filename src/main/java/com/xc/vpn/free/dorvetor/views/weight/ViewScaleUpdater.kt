/*
 * Scales the layout's child with id view uniformly; the animator must emit Float values, or the
 * cast throws ClassCastException on the first frame.
 */
package com.xc.vpn.free.dorvetor.views.weight

import android.animation.ValueAnimator
import android.view.View
import com.xc.vpn.free.dorvetor.R

class ViewScaleUpdater(private val viewAnim: View): ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        viewAnim.findViewById<View>(R.id.view).scaleX = animatedValue
        viewAnim.findViewById<View>(R.id.view).scaleY = animatedValue
    }
}
