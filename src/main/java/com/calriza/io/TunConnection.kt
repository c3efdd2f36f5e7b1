/*
 * Binds to an IInlineService for one ServiceMode and relays its state to a Callback. bindService
 * stores the Callback and binds. onServiceConnected wraps the binder, registers serviceCallback
 * and reports the current state with initState true; later state changes arrive through
 * serviceCallback. Callbacks to the caller are posted on a MainScope coroutine, except in
 * onServiceDisconnected, which calls onDisconnected directly. unbindService needs service to still
 * be set so that the remote callback can be unregistered before the fields are cleared. startProxy
 * and stopProxy do not use the binding; they dispatch to InlineMaster by mode.
 */
package com.calriza.io

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import ef.ConnectionState
import ef.ServiceMode
import f4.Log2

class TunConnection(
    private val proxyMode: ServiceMode
) : ServiceConnection, IBinder.DeathRecipient {
    private var binder: IBinder? = null
    private var pending = false
    private var scope = MainScope()
    private var service: IInlineService? = null
    private var callback: Callback? = null
    /**
     * Set only after registerCallback succeeds, so unregisterServiceCallback skips the remote call
     * when registration failed or the binder died.
     */
    private var callbackRegistered = false

    override fun binderDied() {
        Log2.d("TAG_SERVICE_TUN", "与远程服务断开连接了--binderDied")
        // binder is left as is here, but isDisconnected still reports true because service is
        // null.
        service = null
        callbackRegistered = false
        val callback = this.callback
        if (callback != null) {
            scope.launch {
                callback.onDisconnected()
            }
        }
    }

    fun isDisconnected(): Boolean {
        val disconnected = (service == null || binder == null)
        if (disconnected) {
            Log2.d("TAG_SERVICE", "与远程服务断开连接了")
        }
        return disconnected
    }

    private val serviceCallback: IInlineServiceCallback = object : IInlineServiceCallback.Stub() {
        override fun stateChanged(state: Int, msg: String?) {
            scope.launch {
                // This may run on a binder thread, so the call is moved to the main scope. state
                // is an ordinal of ConnectionState, and initState is false for these pushed
                // updates.
                callback?.onStateChanged(ConnectionState.values()[state], false, msg)
            }
        }

    }

    fun <T> bindService(context: Context?, serviceClass: Class<T>, callback: Callback) {
        if (context == null) return
        this.callback = callback
        context.bindService(Intent(context, serviceClass), this, Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context?) {
        // This must come before service is nulled below, because unregistering needs the live
        // service.
        unregisterServiceCallback()
        if (context != null) {
            try {
                // IllegalArgumentException, thrown when this connection is not bound, is ignored,
                // so repeated unbinds have no effect.
                context.unbindService(this)
            } catch (_: IllegalArgumentException) {
            }
        }
        this.binder = null
        this.service = null
        this.callback = null

    }

    fun startProxy() {
        // Modes other than VIDEO and GAME do nothing.
        when (proxyMode) {
            ServiceMode.VIDEO -> InlineMaster.getInstance().startVideo()
            ServiceMode.GAME -> InlineMaster.getInstance().startGame()
            else -> {}
        }
    }

    fun stopProxy() {
        when (proxyMode) {
            ServiceMode.VIDEO -> InlineMaster.getInstance().stopVideo()
            ServiceMode.GAME -> InlineMaster.getInstance().stopGame()
            else -> {}
        }
    }

    private fun unregisterServiceCallback() {
        try {
            if (service != null && callbackRegistered) service!!.unregisterCallback(serviceCallback)
        } catch (_: RemoteException) {
        }
        callbackRegistered = false
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        this.binder = service
        this.service = IInlineService.Stub.asInterface(service)!!
        try {
            this.service!!.registerCallback(serviceCallback)
            callbackRegistered = true
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        scope.launch {
            val state = getState()
            callback?.onStateChanged(state, true, null)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log2.d("TAG_SERVICE_TUN", "与远程服务断开连接了--onServiceDisconnected")
        unregisterServiceCallback()
        callback?.onDisconnected()
        service = null
        binder = null
    }

    fun getProxyMode(): ServiceMode {
        return proxyMode
    }

    fun getState(): ConnectionState {
        // Without a bound service the state at index 2 is reported
        return ConnectionState.values()[service?.state ?: 2]
    }

    interface Callback {
        fun onConnected() {}

        fun onServiceReady(service: IInlineService) {}

        fun onDisconnected() {}

        fun onStateChanged(state: ConnectionState, initState: Boolean, msg: String?)
    }
}
