/*
 * Runs the game tunnel service on top of TunService. Each start command first registers a
 * broadcast receiver, at most once. The receiver turns reload broadcasts into reloadTun and stop
 * or close broadcasts into stopTun. onStopping releases the receiver. A HeartbeatReceiver created
 * in onStart runs until onCleanup stops it and drops it. createRunner builds the service
 * notification, and tapping it opens the app's main activity through createMainIntent.
 */
package com.lib.inline.master

import proxy.intent.ProxyActions
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.lib.core.R
import com.proxy.inline.core.tun.TunService
import app.log.LogFileManager
import app.proxy.manager.ProxyManager
import app.utils.ReceiverFactory
import di.HeartbeatReceiver
import di.ServiceNotification

class GameService : TunService() {
    /**
     * Stops the receiver from being registered twice. It stays false after a failed attempt, so
     * the next onPrepare tries again.
     */
    private var receiverRegistered=false
    private var tunController: HeartbeatReceiver? = null
    override fun onStart() {
        (HeartbeatReceiver(this, true).also { tunController=it }).startHeartbeat()
    }


    override fun onCleanup() {
        tunController?.stopHeartbeat()
        tunController=null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Registering before the base handling means the receiver is in place whenever a start
        // command is processed. Repeated commands skip registration because of the flag.
        onPrepare()
        return  super.onStartCommand(intent, flags, startId)
    }


    override fun onPrepare() {
        if(!receiverRegistered) {
            try {
                // Only this app's senders holding its ".SERVICE" permission can reach this receiver
                ContextCompat.registerReceiver(this, stateReceiver, IntentFilter().apply {
                    addAction(ProxyActions.actionRequestGameStop)
                    addAction(ProxyActions.actionRequestGameReload)
                    addAction(ProxyActions.actionRequestClose)
                }, "$packageName.SERVICE", null, ContextCompat.RECEIVER_NOT_EXPORTED)
                receiverRegistered=true
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onStopping() {
        try{
            if(receiverRegistered) {
                // The flag is cleared before unregistering and again in the catch, so it ends
                // false even if unregisterReceiver throws.
                receiverRegistered = false
                unregisterReceiver(stateReceiver)
            }
        }catch (e:Exception){
            receiverRegistered = false
        }
    }


    private val stateReceiver=ReceiverFactory.create { _, intent->
        LogFileManager.instance.logCoreIo("receiver ${intent.action}")
        when(intent.action) {
            ProxyActions.actionRequestGameReload -> reloadTun(intent)
            ProxyActions.actionRequestGameStop,ProxyActions.actionRequestClose-> stopTun()
        }
    }

    fun createMainIntent(): PendingIntent {
        val intent=Intent(application, Class.forName(ProxyManager.instance.mainActivityClassName))
        intent.putExtra("main_page",1)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Both services open the same activity class. Request code 1 here and 2 in ProxyService
        // keep their PendingIntents distinct, so FLAG_UPDATE_CURRENT on one does not overwrite the
        // other's main_page extra.
        return  PendingIntent.getActivity(application, 1, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun createRunner(): ServiceNotification {
        return ServiceNotification(this,"proxy_intap_game",createMainIntent(),getString(
                R.string.core_notification_game_boosting))
    }
}
