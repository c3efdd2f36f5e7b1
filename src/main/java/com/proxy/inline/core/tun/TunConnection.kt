/*
 * Binds to a remote tun VPN service and tracks that binding. ensureBound or bindService starts a
 * bind, and onServiceConnected wraps the binder as TunControl and registers connectionListener.
 * unbind, onServiceDisconnected and binderDied reset the fields. The state counter stops
 * ensureBound from starting a second bind while one is pending. Remote state changes reach the
 * ConnectionCallback on the main scope, while bind and unbind events call it directly.
 */
package com.proxy.inline.core.tun

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.proxy.manager.ProxyManager
import ipc.StateCallback
import ipc.TunControl
import app.util3.Logger
import vpn.ServiceCommand
import vpn.VpnState
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger

/**
 * The tun vpn service binding and unbinding utility.
 */
abstract class TunConnection : ServiceConnection, IBinder.DeathRecipient {

    /** Service binder. */
    private var binder: IBinder? = null

    /** Remote service interface. */
    private var service: TunControl? = null

    /**
     * True only after registerCallback returned normally; listener removal is attempted only when
     * this is set.
     */
    private var bound = false
    /**
     * Set by bindService and cleared only by unbind, so it survives binderDied and
     * onServiceDisconnected.
     */
    private var callback: ConnectionCallback? = null

    /**
     * MainScope dispatches on the main thread, so events raised on binder threads reach the
     * callback there.
     */
    private var scope: CoroutineScope = MainScope()

    /**
     * Kept from bindService until onServiceConnected so that the connect step knows whether to
     * call onConnected. Every teardown resets it to UNKNOWN.
     */
    private var bindAction: ServiceCommand = ServiceCommand.UNKNOWN

    /** 0: unbound, 1: bound, 2: binding. */
    private var state: AtomicInteger = AtomicInteger(0)

    private val connectionListener: StateCallback.Stub = object : StateCallback.Stub() {

        /**
         * Receives proxy state changes from the remote service and forwards them to the callback.
         */
        override fun onStateChanged(code: Int, msg: String?, server: Int, alpn: Int) {
            // code is read as a VpnState ordinal; a value past the last constant throws before
            // anything is forwarded.
            val event = VpnState.values()[code]
            // callback is read when the coroutine runs, so if unbind clears it first, nothing is
            // delivered. The disconnect handling below runs at once on the calling thread.
            scope.launch {
                callback?.onStateChanged(event, false, msg, server, alpn)
            }

            // A pid of -1 means the process was not found, and nothing is killed.
            if (event == VpnState.DISCONNECT) {
                val config = ProxyManager.instance.config
                if (config != null && config.isExitProcess()) {
                    val pid = findProcessPid(getProcessName())
                    if (pid > 0) {
                        android.os.Process.killProcess(pid)
                    }
                }
            }
        }
    }

    /** Looks up the pid of [processName] in the output of `ps`, or -1. */
    fun findProcessPid(processName: String): Int {
        var pid = -1
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("ps")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                // This is a substring test, so the first line that contains processName anywhere
                // wins.
                if (line?.contains(processName) == true) {
                    // Columns split on runs of whitespace and the second is the pid; for example,
                    // "u0_a12  4321  567  com.x:tun" gives 4321.
                    val list = line?.split("\\s+".toRegex())?.dropLastWhile{ it.isEmpty() }
                    // Exceptions from indexing or toInt on this line are not among those caught
                    // below, but finally still destroys the process.
                    pid = list!![1].toInt()
                    break
                }
            }
            process.waitFor()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            process?.destroy()
        }
        return pid
    }

    /**
     * Clears service, bound, bindAction and state but keeps binder and callback and does not
     * unregister the listener. onBinderDied is posted to the main scope.
     */
    override fun binderDied() {
        Logger.logDebug("TAG_INLINE", "与远程服务断开连接了--binderDied")
        service = null
        bound = false
        bindAction = ServiceCommand.UNKNOWN
        state.set(0)
        callback?.let {
            scope.launch { it.onBinderDied() }
        }
    }

    /**
     * When already bound, it calls onConnected and returns true. With no context it returns false.
     * Otherwise it returns true whether or not a bind starts; while a bind is pending, the given
     * callback and bindAction are not stored.
     */
    fun <T> ensureBound(context: Context?, serviceClass: Class<T>, bindAction: ServiceCommand, callback: ConnectionCallback): Boolean {
        return when {
            state.get() == 1 -> {
                onConnected()
                true
            }
            context == null -> {
                false
            }
            else -> {
                if (state.get() != 2) {
                    bindService(context, serviceClass, bindAction, callback)
                }
                true
            }
        }
    }

    fun <T> bindService(context: Context?, serviceClass: Class<T>, bindAction: ServiceCommand, callback: ConnectionCallback): Boolean {
        if (context == null) {
            return false
        }

        // Setting state to 2 before the bind lets ensureBound see it as pending. It drops back to
        // 0 when the system refuses the bind.
        state.set(2)
        this.callback = callback
        this.bindAction = bindAction

        val intent = Intent(context, serviceClass)
        Logger.logDebug("TAG_INLINE", "与远程服务绑定结果")
        // BIND_AUTO_CREATE starts the service if needed, and onServiceConnected follows later on
        // the main thread.
        val result = context.bindService(intent, this, Context.BIND_AUTO_CREATE)
        if (!result) {
            state.set(0)
        }
        return result
    }

    fun isDisconnected(): Boolean {
        // After binderDied, service is null while binder is kept, so this still reports a
        // disconnect.
        if ((service == null) || (binder == null)) {
            Logger.logDebug("TAG_INLINE", "与远程服务断开连接了")
            return true
        }
        return false
    }

    /**
     * Unregisters the listener only if registration had succeeded, then unbinds. The
     * IllegalArgumentException that unbindService throws for an unregistered connection is only
     * logged.
     */
    fun unbind(context: Context?) {
        service?.let {
            if (bound) {
                try {
                    it.unregisterCallback(connectionListener)
                } catch (e: RemoteException) {}
            }
        }

        bound = false

        try {
            context?.unbindService(this)
        } catch (e: IllegalArgumentException) {
            Logger.logDebug("TAG_INLINE", "取消绑定失败：${e.message}")
        }
        Logger.logDebug("TAG_INLINE", "unbindService")
        // onUnbound comes before the callback is cleared, making it the last event the callback
        // receives.
        callback?.onUnbound()

        binder = null
        service = null
        callback = null
        state.set(0)
        bindAction = ServiceCommand.UNKNOWN
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Logger.logDebug("TAG_INLINE", "与远程服务连接了--onServiceConnected--" + Thread.currentThread().name + "--" + name?.className)
        this.binder = binder
        // A null binder makes the !! throw here, before any state changes.
        service = TunControl.RemoteStub.asInterface(binder)!!

        // bound turns true only when registerCallback succeeds, but state still becomes 1 after a
        // RemoteException.
        try {
            service?.let {
                it.registerCallback(connectionListener)
                bound = true
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }

        state.set(1)

        // Only a CONNECT bind calls onConnected here; other actions only reach onBound.
        if (bindAction == ServiceCommand.CONNECT) {
            onConnected()
        }

        callback?.onBound(bindAction)
    }

    /**
     * Resets every binding field except callback, which then gets onUnbound directly on this
     * thread.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.logDebug("TAG_INLINE", "与远程服务断开连接了--onServiceDisconnected")
        service?.let {
            if (bound) {
                try {
                    it.unregisterCallback(connectionListener)
                } catch (e: RemoteException) {}
            }
        }

        bound = false

        service = null
        binder = null
        bindAction = ServiceCommand.UNKNOWN
        state.set(0)
        callback?.onUnbound()
    }

    /**
     * With no service held, these getters return 0, except getRemoteState, which uses ordinal 2.
     */
    fun getRemoteMode(): Int {
        return service?.getProxyMode() ?: 0
    }

    fun getRemoteState(): VpnState {
        // The remote number is treated as a VpnState ordinal, the same way onStateChanged treats
        // it.
        return VpnState.values()[service?.getState() ?: 2]
    }

    fun getRemoteTimestamp(): Long {
        return service?.getTraffic() ?: 0
    }

    fun getRemoteFlags(): Int {
        return service?.getPort() ?: 0
    }

    /**
     * Called on the calling thread after a CONNECT bind completes, and by ensureBound when the
     * service is already bound.
     */
    abstract fun onConnected()

    abstract fun onDisconnected()

    /**
     * The name searched for in ps output when a DISCONNECT should end the process.
     */
    abstract fun getProcessName(): String

    /**
     * onStateChanged is always posted with initState false. onBound and onUnbound are called
     * directly, and onBinderDied is posted to the main scope.
     */
    interface ConnectionCallback {

        fun onBound(bindAction: ServiceCommand)

        fun onUnbound()

        fun onBinderDied()

        fun onStateChanged(state: VpnState, initState: Boolean, msg: String?, proxyType: Int, tag: Int)
    }
}
