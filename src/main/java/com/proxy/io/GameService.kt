/*
 * A tunnel service for the game profile: it builds a Tunnel with true, a notification engine on
 * the game channel with the game pending intent, and reports ServiceType.GAME. On each start
 * command it first registers a receiver for the game stop and reload actions and then defers to
 * TunService; stopping the tunnel unregisters that receiver before delegating. A stop broadcast
 * calls stopTunnel and a reload broadcast calls loadRawConfig, so the receiver reacts only while
 * the service has it registered.
 */
package com.proxy.io

import action.Actions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.AppDirectories
import broadcast.ReceiverFactory
import com.lib.core.R
import notification.TunEngine
import state.ServiceType
import tunnel.TunManager
import tunnel.Tunnel

class GameService : TunService() {

    /**
     * Guards against a second registration when onStartCommand runs again for a service that has
     * already started.
     */
    var receiverRegistered = false
    val receiver: BroadcastReceiver = ReceiverFactory.create { _, intent ->
        AppDirectories.instance.v("receiver " + intent.action)

        when (intent.action) {
            Actions.gameStopAction() -> {
                stopTunnel()
            }
            Actions.gameReloadAction() -> loadRawConfig()
        }

    }


    override fun createTunnel(): Tunnel {
        return Tunnel(this, true)
    }

    override fun createEngine(): TunEngine? {
        val config = TunManager.instance.gamePendingIntent()
        return TunEngine(
            this,
            "proxy_intap_game",
            config,
            getString(R.string.core_notification_game_boosting),
        )
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        registerReceiver2()
        return super.onStartCommand(intent, flags, startId)

    }

    override fun stopTunnel(error: String?) {
        unregisterReceiver2()

        return super.stopTunnel(error)
    }

    fun registerReceiver2() {
        if (!receiverRegistered) {
            try {
                val intentFilter = IntentFilter()
                intentFilter.addAction(Actions.gameStopAction())
                intentFilter.addAction(Actions.gameReloadAction())
                // From API 33 the receiver is registered as not exported, so only this app's
                // broadcasts reach it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    registerReceiver(receiver, intentFilter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            receiverRegistered = true
        }
    }

    fun unregisterReceiver2() {
        try {
            // Clearing the flag first means a repeated stopTunnel skips unregistering, and the
            // catch also clears it if unregisterReceiver throws.
            if (receiverRegistered) {
                receiverRegistered = false
                unregisterReceiver(receiver)
            }
        } catch (e: Exception) {
            receiverRegistered = false
        }
    }

    override fun getServiceType(): ServiceType = ServiceType.GAME
}
