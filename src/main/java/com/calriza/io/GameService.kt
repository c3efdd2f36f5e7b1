/*
 * Runs the game-mode variant of TunService. It supplies a CoreRunner built with the game content
 * intent and the boosting notification text, reports ServiceMode.GAME, and creates its TunSession
 * with true. While it runs, a broadcast receiver listens for the game update, game stop and
 * stop-all actions and turns them into updateProfile() or stop(). The receiver is registered on
 * each onStartCommand behind the started flag, and it is unregistered in stopTun before the base
 * class runs.
 */
package com.calriza.io

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import df.CoreRunner
import ef.ServiceMode
import ff.ServiceActions
import ng.AppLog
import wg.ReceiverUtils

class GameService : TunService() {

    /**
     * Tracks whether receiver is currently registered, so repeated start commands register it once
     * and stopTun unregisters it at most once.
     */
    private var started = false

    private val receiver = ReceiverUtils.create(ActionReceiver())

    private inner class ActionReceiver : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            AppLog.getInstance().v("receiver ${intent.action}")
            // Any other action is ignored.
            when (intent.action) {
                ServiceActions.updateGameAction() -> {
                    updateProfile()
                }
                ServiceActions.stopGameAction(),
                ServiceActions.stopAllAction() -> {
                    this@GameService.stop()
                }
            }
        }
    }

    override fun createRunner(): CoreRunner? =
        CoreRunner(
            this,
            "proxy_intap_game",
            InlineMaster.getInstance().gameContentIntent(),
            getString(com.lib.core.R.string.core_notification_game_boosting)
        )

    override val serviceMode: ServiceMode
        get() = ServiceMode.GAME

    override fun createSession() = TunSession(this, true)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        registerReceivers()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun stopTun(errorMsg: String?) {
        unregisterReceivers()
        super.stopTun(errorMsg)
    }

    private fun registerReceivers() {
        if (!started) {
            try {
                // Only this app's senders holding its ".SERVICE" permission may reach this receiver
                ContextCompat.registerReceiver(
                    this, receiver, IntentFilter().apply {
                        addAction(ServiceActions.stopGameAction())
                        addAction(ServiceActions.updateGameAction())
                        addAction(ServiceActions.stopAllAction())
                    }, packageName + ".SERVICE", null, ContextCompat.RECEIVER_NOT_EXPORTED
                )
                // Set only after registration succeeds, so a failed attempt is tried again on the
                // next start command.
                started = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 取消注册
     */
    private fun unregisterReceivers() {
        try {
            // started is cleared before unregisterReceiver and again in the catch, so a throwing
            // unregister still leaves the flag false.
            if (started) {
                started = false
                unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            started = false
        }
    }
}
