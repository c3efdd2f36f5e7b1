/*
 * Shows a connect button whose label and animations follow a connection lifecycle driven by
 * callers. An integer state, checked against the companion constants, decides which calls may act.
 * startConnecting acts only from idle, and showConnecting acts only after connected. reset returns
 * the button to idle from any state. A Lottie animation plays while first connecting, and it is
 * hidden either when the button connects or when the animation finishes in that phase.
 */
package com.dorvetor.module.speed.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import app.speed.binding.ConnectingButtonBinding
import com.dorvetor.module.speed.R

class ConnectingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ConnectingButtonBinding

    /**
     * Holds one of the companion constants and starts at 0, which is IDLE.
     */
    private var state: Int = 0
    /**
     * These labels come from the cb_connect, cb_connecting and cb_connected attributes; each stays
     * null when attrs is null or the attribute is unset.
     */
    private var connectText: String? = null
    private var connectingText: String? = null
    private var connectedText: String? = null

    init {
        initView(context, attrs)
    }

    /**
     * Called once from init; it inflates the layout attached to this view, so binding is set
     * before any other method runs.
     */
    fun initView(context: Context, attrs: AttributeSet?) {
        binding = ConnectingButtonBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConnectingButton)
            connectText = typedArray.getString(R.styleable.ConnectingButton_cb_connect)
            connectingText = typedArray.getString(R.styleable.ConnectingButton_cb_connecting)
            connectedText = typedArray.getString(R.styleable.ConnectingButton_cb_connected)
            typedArray.recycle()
        }

        binding.tvStatus.text = connectText
        binding.lottieSwitch.addAnimatorListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Only in START_CONNECTING (1) does the finished animation hide itself; after
                // reset the state is IDLE, so the animation stays visible for the next run.
                override fun onAnimationEnd(animation: Animator) {
                    if (state == 1) {
                        binding.lottieSwitch.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
        )
    }

    fun startConnecting() {
        // Repeated calls while connecting or connected are ignored.
        if (state != IDLE) {
            return
        }
        state = START_CONNECTING
        binding.lottieSwitch.playAnimation()
        binding.tvStatus.text = connectingText
        binding.speedSwitch.startLoading()
    }


    fun showConnecting() {
        // Only a connected button can return to the connecting look; it moves to SPEED_CONNECTING
        // rather than START_CONNECTING, so the Lottie end handler does not act.
        if (state != CONNECTED) {
            return
        }
        state = SPEED_CONNECTING
        binding.tvStatus.text = connectingText
        binding.speedSwitch.startLoading()
    }

    fun showConnected() {
        // Duplicate calls are ignored; any other state, including IDLE, jumps straight to
        // CONNECTED.
        if (state == CONNECTED || state == RESET) {
            return
        }
        state = CONNECTED
        binding.speedSwitch.startSuccess()
        binding.tvStatus.text = connectedText
        binding.lottieSwitch.visibility = View.GONE

        // Grows the status text from zero to full size about its centre; fillAfter keeps it at
        // full size after the 1500 ms bounce ends.
        val scaleAnimation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = 1500
        scaleAnimation.fillAfter = true
        scaleAnimation.interpolator = BounceInterpolator()
        binding.tvStatus.startAnimation(scaleAnimation)
    }

    fun reset() {
        // State is RESET while the animation is cancelled, so if cancelling triggers
        // onAnimationEnd, the handler does not hide the view that is being made visible again.
        state = RESET
        binding.speedSwitch.reset()
        binding.tvStatus.text = connectText
        binding.lottieSwitch.cancelAnimation()
        // Rewinds the animation to its first frame for the next startConnecting.
        binding.lottieSwitch.progress = 0F
        binding.lottieSwitch.visibility = View.VISIBLE
        state = IDLE
    }

    companion object {
        private const val IDLE = 0
        private const val START_CONNECTING = 1
        private const val CONNECTED = 2
        private const val RESET = 3
        private const val SPEED_CONNECTING = 4
    }
}
