/*
 * Shows a node-switching tips popup that fades in and out over 500 ms and closes itself after 10
 * seconds. Showing it starts a Timer whose task posts dismiss() to the main thread through
 * MainScope, because the Timer runs its task on its own thread. onDismiss cancels and clears that
 * task and timer, so closing early stops the pending auto-close. The close icon also writes false
 * under key_speed_show_switch_tips before dismissing.
 */
package com.dorvetor.module.speed.view

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.prefs.KvStore
import app.speed.binding.SwitchNodeTipsBinding
import app.util.setClickAction
import app.util3.Logger
import com.dorvetor.module.speed.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.util.Timer
import java.util.TimerTask

class SwitchTipsPopup(fragment: Fragment): BasePopupWindow(fragment) {

    init {

        setContentView(R.layout.layout_switch_node_tips)
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SwitchNodeTipsBinding

    private var hideTask: TimerTask? = null

    private var hideTimer: Timer? = null

    override fun showPopupWindow(view: View?) {
        super.showPopupWindow(view)

        // close the tips automatically after 10 seconds
        hideTask = object : TimerTask() {
            override fun run() {
                MainScope().launch {
                    dismiss()
                }
            }
        }

        // The delay is in milliseconds, so 10000 runs the task once after 10 seconds.
        hideTimer = Timer().apply { schedule(hideTask, 10000) }
    }

    // fade-out animation
    override fun onCreateDismissAnimation(): Animation {
        AlphaAnimation(1f, 0f).apply {
            duration = 500
        }.let {
            return it
        }
    }

    // fade-in animation
    override fun onCreateShowAnimation(): Animation {

        AlphaAnimation(0f, 1f).apply {
            duration = 500
        }.let {
            return it
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after both the timed dismissal and the close-icon dismissal, so a pending task
        // cannot fire after the popup is gone.
        hideTask?.cancel()
        hideTask = null
        hideTimer?.cancel()
        hideTimer = null

        Logger.d("TAG_TIPS", "onDismiss")
    }

    override fun onViewCreated(contentView: View) {
        mBinding = SwitchNodeTipsBinding.bind(contentView)

        mBinding.ivClose.setClickAction {
            KvStore.putBoolean("key_speed_show_switch_tips", false)
            dismiss()
        }
    }
}
