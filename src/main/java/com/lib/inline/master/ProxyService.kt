/*
 * Runs the proxy tunnel service on top of TunService with its own set of stop, reload and close
 * actions. onPrepare registers a receiver at most once. The receiver maps reload broadcasts to
 * reloadTun and stop or close broadcasts to stopTun. The registration is dropped whenever this
 * service calls unbindService. The heartbeat runs from onStart until onCleanup. createRunner
 * builds the notification, and tapping it opens the main activity with main_page set to 0.
 */
package com.lib.inline.master

import proxy.intent.ProxyActions
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.util.Log
import androidx.core.content.ContextCompat
import com.lib.core.R
import com.proxy.inline.core.tun.TunService
import app.log.LogFileManager
import app.util3.Logger
import app.proxy.manager.ProxyManager
import app.utils.ReceiverFactory
import di.HeartbeatReceiver
import di.ServiceNotification

class ProxyService : TunService(){
    /**
     * Keeps repeated onPrepare calls from registering twice. It stays false after a failed
     * registration, so a later onPrepare can retry.
     */
    private var receiverRegistered=false
    private var tunController: HeartbeatReceiver? = null
    override fun onStart() {
        (HeartbeatReceiver(this, false).also { tunController=it }).startHeartbeat()
    }

    override fun onCleanup() {
        tunController?.stopHeartbeat()
        tunController=null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAG_VPN_STATUS_CLASH", "onDestroy")
    }

    override fun onPrepare() {
        if(!receiverRegistered) {
            try {
                // Only this app's senders holding its ".SERVICE" permission can reach this receiver
                ContextCompat.registerReceiver(this, stateReceiver, IntentFilter().apply {
                    addAction(ProxyActions.actionRequestStop)
                    addAction(ProxyActions.actionRequestReload)
                    addAction(ProxyActions.actionRequestClose)
                }, "$packageName.SERVICE", null, ContextCompat.RECEIVER_NOT_EXPORTED)
                receiverRegistered=true
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun unbindService(conn: ServiceConnection) {
        // The base unbind runs first, then the receiver is released. The flag ends false even when
        // unregisterReceiver throws.
        super.unbindService(conn)
        try{
            if(receiverRegistered) {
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
            ProxyActions.actionRequestReload -> reloadTun(intent)
            ProxyActions.actionRequestStop,ProxyActions.actionRequestClose->{
                Logger.debug("TAG_CLASH","接收断开xiaox")
                stopTun()
            }
        }
    }


    fun createMainIntent(): PendingIntent {
        // Class.forName throws ClassNotFoundException if the configured main activity name does
        // not resolve to a class.
        val intent=Intent(application, Class.forName(ProxyManager.instance.mainActivityClassName))
        intent.putExtra("main_page",0)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Request code 2 keeps this PendingIntent apart from GameService's code 1 for the same
        // activity. That way FLAG_UPDATE_CURRENT here leaves the other's main_page extra intact.
        return  PendingIntent.getActivity(application, 2, intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun createRunner(): ServiceNotification {
        return ServiceNotification(this,"proxy_intap_video",createMainIntent(),getString(
                R.string.core_notification_content))
    }
}
