/*
 * Runs the video-mode variant of TunService, in the same shape as the game service. Its CoreRunner
 * uses the video content intent and the general notification text, serviceMode is VIDEO, and its
 * TunSession is created with false. A receiver filtered on the video update, video stop and
 * stop-all actions calls updateProfile() or stop(). Registration happens on every onStartCommand
 * behind the started flag and is undone in stopTun before the base class runs. A stop-all
 * broadcast therefore stops whichever of the two services has its receiver registered.
 */
package com.calriza.io

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import df.CoreRunner
import ef.ServiceMode
import f4.Log2
import ff.ServiceActions
import kotlin.jvm.functions.Function2
import ng.AppLog
import wg.ReceiverUtils

class ProxyService : TunService() {
    /**
     * True only while receiver is registered; it guards against double registration on repeated
     * start commands and against double unregistration.
     */
    private var started = false
    private val receiver = ReceiverUtils.create(ActionReceiver())
    private fun registerReceivers() {
        if (!this.started) {
            try {
                // Only this app's senders holding its ".SERVICE" permission may reach this receiver
                ContextCompat.registerReceiver(
                    this,
                    this.receiver,
                    IntentFilter().apply {
                        this.addAction(ServiceActions.stopVideoAction())
                        this.addAction(ServiceActions.updateVideoAction())
                        this.addAction(ServiceActions.stopAllAction())
                    }, this.packageName + ".SERVICE",
                    null, ContextCompat.RECEIVER_NOT_EXPORTED
                )
                // Left false if registerReceiver throws, so the next onStartCommand tries again.
                this.started = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun unregisterReceivers() {
        try {
            if (this.started
            ) {
                // Cleared before the call and again in the catch, so a failed unregister never
                // leaves the flag set.
                this.started = false
                this.unregisterReceiver(this.receiver)
            }
        } catch (e: Exception) {
            this.started = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG_VPN_STATUS_CLASH", "onDestroy");
    }

    override fun createRunner(): CoreRunner {
        return CoreRunner(
            this,
            "proxy_intap_video",
            InlineMaster.getInstance().videoContentIntent(),
            this.getString(com.lib.core.R.string.core_notification_content)
        )
    }

    override fun createSession(): TunSession {
        return TunSession(this, false)
    }

    override val serviceMode: ServiceMode
        get() {
            return ServiceMode.VIDEO
        }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Receivers are registered before the base start logic, so stop and update broadcasts are
        // handled from the first command on.
        this.registerReceivers()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun stopTun(errorMsg: String?) {
        this.unregisterReceivers()
        super.stopTun(errorMsg)
    }

    private inner class ActionReceiver : Function2<Context, Intent, Unit> {
        override fun invoke(context: Context, intent: Intent) {
            AppLog.getInstance().v("receiver ${intent.action}")
            when (intent.action) {
                ServiceActions.updateVideoAction() -> {
                    this@ProxyService.updateProfile()
                }

                ServiceActions.stopVideoAction(),
                ServiceActions.stopAllAction() -> {
                    Log2.d("TAG_CLASH", "接收断开xiaox");
                    this@ProxyService.stop()
                }
            }
        }
    }
}
