/*
 * A FrameLayout status window that inflates its own layout and shows a game's title and icon,
 * boost time, latency and loss text. It reports clicks through a Callback and slides in or out by
 * animating its bottom margin. The shown flag gates show and hide so that each one animates only
 * from the opposite state.
 */
package com.dorvetor.module.game.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.setClickAction
import app.util2.DimenUtils
import app.util2.ViewResizer
import com.bumptech.glide.Glide
import com.dorvetor.module.game.R

class BoostingWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var callback: Callback? = null
    private var gameTitle: TextView? = null
    private var gameIcon: ImageView? = null
    private var boostTime: TextView? = null
    private var boostLatency: TextView? = null
    private var boostLoss: TextView? = null
    private var stopButton: ImageView? = null
    /**
     * Changes only when an animation's end action runs or when setShow or setShowState is called,
     * so during a slide it still holds the previous state.
     */
    private var shown = false

    private fun initViews() {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.layout_boosting_window_view, this, true)
        gameTitle = v.findViewById(R.id.tv_boosting_window_game_title)
        gameIcon = v.findViewById(R.id.iv_boosting_window_game_icon)
        boostTime = v.findViewById(R.id.tv_boosting_window_boost_time)
        boostLatency = v.findViewById(R.id.tv_boosting_window_boost_latency)
        boostLoss = v.findViewById(R.id.tv_boosting_window_boost_loss)
        stopButton = v.findViewById(R.id.boosting_window_stop_button)

        // Taps anywhere on the boost area are forwarded to the callback, which may be unset and
        // then does nothing.
        v.findViewById<View>(R.id.layout_boost).setClickAction {
            callback?.onBoostClick()
        }
    }

    private fun bindStopButton() {
        stopButton?.setClickAction {
            // The window starts sliding out before the listener hears about the stop.
            hide()
            callback?.onStopClick()
        }
    }

    fun setNetworkStats(ping: String, link: String) {
        boostLatency?.text = ping
        boostLoss?.text = link
    }

    fun setBoostTime(time: String) {
        boostTime?.text = time
    }

    /**
     * A null or failing icon falls back to the default game image.
     */
    fun setGameInfo(name: String?, icon: String?) {
        gameTitle?.text = name
        gameIcon?.let {
            try {
                Glide.with(context)
                    .load(icon)
                    .placeholder(R.mipmap.ic_game_default)
                    .error(R.mipmap.ic_game_default)
                    .into(it)
            } catch (e: Exception) {
                // A failed icon load leaves the view as it is
            }
        }
    }

    fun isShow(): Boolean = shown

    fun setCallBack(callback: Callback) {
        this.callback = callback
    }

    /**
     * Sets the flag without animating, for when the margin has been positioned elsewhere.
     */
    fun setShow(show: Boolean) {
        shown = show
    }

    fun setShowState(show: Boolean) {
        shown = show
    }

    fun show() {
        if (shown) return

        // A bottom margin of 0 places the window at its resting position inside the parent.
        ViewResizer.createBuilder(this)
            .setBottomMargin(0)
            .setEndAction {
                shown = true
            }
            .animate()
    }

    fun hide() {
        if (!shown) return

        // Slides the window out below its parent
        ViewResizer.createBuilder(this)
            .setBottomMargin(-DimenUtils.dpToPx(context, 99).toInt())
            .setInterpolator(AccelerateInterpolator())
            .setEndAction {
                shown = false
            }
            .animate()
    }

    interface Callback {
        fun onStopClick()
        fun onBoostClick()
    }

    /**
     * Placed after the field declarations because Kotlin runs initializers in order, so the
     * fields' null defaults are assigned before initViews fills them.
     */
    init {
        initViews()
        bindStopButton()
    }
}
