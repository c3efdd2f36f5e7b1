/*
 * The video counterpart of GameService: it listens for the video stop and reload actions, builds a
 * Tunnel with false, uses the video pending intent and notification text, and reports
 * ServiceType.VIDEO. The receiver is registered on every start command before TunService runs, and
 * unregistered in stopTunnel before TunService stops the tunnel, with a flag keeping both steps
 * from repeating. onDestroy only adds a log line after the base teardown.
 */
package com.proxy.io

import action.Actions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import app.AppDirectories
import broadcast.ReceiverFactory
import com.lib.core.R
import notification.TunEngine
import state.ServiceType
import tunnel.TunManager
import tunnel.Tunnel

class ProxyService : TunService() {

    var receiverRegistered = false
    /**
     * Created once per service instance, so register and unregister always pass the same receiver
     * object.
     */
    val receiver: BroadcastReceiver = ReceiverFactory.create { _, intent ->
        AppDirectories.instance.v("receiver ${intent.action}")
        when (intent.action) {
            Actions.videoStopAction() -> {
                Log.d("TAG_CLASH", "接收断开xiaox")
                stopTunnel()
            }

            Actions.videoReloadAction() -> loadRawConfig()
        }
    }


    override fun createEngine(): TunEngine {
        val config = TunManager.instance.videoPendingIntent()
        return TunEngine(
            this,
            "proxy_intap_video",
            config,
            getString(R.string.core_notification_content),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG_VPN_STATUS_CLASH", "onDestroy")

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        registerReceiver3()
        return super.onStartCommand(intent, flags, startId)

    }

    override fun stopTunnel(error: String?) {
        unregisterReceiver3()
        return super.stopTunnel(error)
    }

    fun registerReceiver3() {
        if (!receiverRegistered) {
            try {
                val intentFilter = IntentFilter()
                intentFilter.addAction(Actions.videoStopAction())

                intentFilter.addAction(Actions.videoReloadAction())
                // On API 33 and later the not-exported flag limits delivery to broadcasts from
                // this app.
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

    fun unregisterReceiver3() {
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


    override fun createTunnel(): Tunnel {
        return Tunnel(this, false)
    }

    override fun getServiceType(): ServiceType = ServiceType.VIDEO
}
