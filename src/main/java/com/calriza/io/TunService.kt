/*
 * Runs a VPN-backed tunnel as an Android service. onStartCommand starts an optional runner,
 * reports CONNECTING and passes the active profile to startTunnel. startTunnel registers a core
 * client, builds the TUN interface in configureTun, hands its file descriptor to the core and then
 * connects a session made by the subclass. The fields core, runner, session and state are shared
 * by these steps, and stopTun clears them in a fixed order before stopping the service. State
 * changes go through dispatchStatus to the nested Binder, which relays them to remote callbacks on
 * the main thread.
 */
package com.calriza.io

import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteCallbackList
import df.CoreCallback
import df.CoreClient
import df.CoreRunner
import df.CoroutineRunner
import ef.ConnectionState
import ef.Profile
import ef.ServiceMode
import f4.Log2
import gf.Notifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class TunService : VpnService(), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    private var core: CoreClient? = null
    private var runner: CoreRunner? = null
    private var session: TunSession? = null
    private var binder: Binder? = null

    /**
     * Only changed through dispatchStatus; Binder.getState exposes its ordinal, so remote clients
     * must share the enum order.
     */
    private var state = ConnectionState.DISCONNECT

    fun dispatchStatus(state: ConnectionState, msg: String? = null) {
        // A repeated state is dropped along with its message, so a second DISCONNECT carrying
        // error text after a plain one never reaches clients.
        if (this.state == state) return
        this.state = state
        binder?.stateChanged(state, msg)
    }

    override fun onCreate() {
        super.onCreate()
        binder = Binder(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.d("TAG_VPN_SPEED", "onDestroy")
        Notifier.dismiss(this)
        // Runs while the binder is still open; stateChanged uses Main.immediate and onDestroy runs
        // on the main thread, so any final DISCONNECT is broadcast before close kills the callback
        // list.
        stopTun()
        binder?.close()
        cancel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The runner is started before the tunnel and stays null unless a subclass overrides
        // createRunner.
        runner = createRunner()?.apply { start() }
        dispatchStatus(ConnectionState.CONNECTING)
        // With no active profile the service tears itself down at once, so clients see CONNECTING
        // followed by DISCONNECT.
        InlineMaster.instance.activeProfile?.run(::startTunnel)
            ?: stopTun()
        // The system will not recreate the service after killing it; a new start command is
        // needed.
        return START_NOT_STICKY
    }

    open fun getServiceMode(): ServiceMode {
        return ServiceMode.VIDEO
    }

    fun updateProfile() {
        InlineMaster.instance.activeProfile?.also {
            core?.updateConfig(it.config())
        }
    }

    fun startTunnel(profile: Profile) {
        try {
            CoroutineRunner.run(this) {
                it.register(CoreCallback(getService()))
                core = it.register(CoreClient(getService()))
                try {
                    // Success needs both a non-null client and a core start result of "0"; any
                    // other result stops the tunnel with "Connect error!".
                    if (core?.let { client -> configureTun(client, profile, "silent", "") } == true) {
                        // An existing session is reused rather than replaced.
                        if (session == null)
                            session = createSession()

                        session?.connect()
                        dispatchStatus(ConnectionState.CONNECTED)
                    } else {
                        stopTun("Connect error!")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log2.d("TAG_VPN_STATUS_CLASH", "failed to start2-${e.message}")
                    stopTun(e.message)
                }
            }.start()
        } catch (e: Throwable) {
            e.printStackTrace()
            Log2.d("TAG_VPN_STATUS_CLASH", "failed to start")
            stopTun(e.message)
        }
    }

    open fun stopTun(errorMsg: String? = null) {
        Log2.d("TAG_VPN_STATUS_CLASH", "stopTun")
        runner?.stop()
        runner = null

        // Errors from stopping the core are swallowed so the session is still disconnected and the
        // service still stopped.
        try {
            core?.stop()
        } catch (e: Throwable) {
            e.message
        }

        core = null

        session?.disconnect()
        session = null

        try {
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An empty message is treated like none, so the state is sent without text.
        if(errorMsg.isNullOrEmpty())
            dispatchStatus(ConnectionState.DISCONNECT)
        else
            dispatchStatus(ConnectionState.DISCONNECT, errorMsg)
    }

    private fun configureTun(
        core: CoreClient,
        profile: Profile,
        logLevel: String,
        logOutput: String
    ): Boolean {
        val builder = Builder()
            .addAddress(TUN_ADDRESS, PREFIX_LENGTH)
            .addRoute(ROUTE_ALL_ADDRESS, 0)
            .setBlocking(false)
            .setMtu(MTU)
            .setSession("Proxy")
            .addDnsServer(DNS_ADDRESS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            builder.setMetered(false)
        val allowed = profile.allowedApps()
        // VpnService.Builder does not allow mixing allowed and disallowed lists, so only one kind
        // is applied; runCatching skips packages the system does not know.
        if (allowed.isNullOrEmpty()) {
            profile.disallowedApps()?.forEach {
                runCatching { builder.addDisallowedApplication(it) }
            }
            runCatching {
                // Excludes this app itself, so its own traffic bypasses the tunnel.
                builder.addDisallowedApplication(packageName)
            }
        } else {
            allowed.forEach {
                runCatching { builder.addAllowedApplication(it) }
            }
        }

        // establish returns null when the app is not prepared as the VPN; the resulting exception
        // is caught in startTunnel and stops the tunnel.
        val fd = builder.establish() ?: error("Establish VPN rejected by system")
        return core.start(
            CoreClient.Config(
                tun = true,
                fd = fd.detachFd().toString(),
                profile = profile.config(),
                mixed = logLevel,
                log = logOutput,
                directory = InlineMaster.instance.externalAssets().absolutePath,
            ),
        ) == "0"
    }

    abstract fun createSession(): TunSession

    open fun createRunner(): CoreRunner? {
        return null
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onRevoke() {
        stopTun()
    }

    class Binder(val service: TunService) : IInlineService.Stub(),
        CoroutineScope, AutoCloseable {
        val callbacks = CallbackList()

        class CallbackList : RemoteCallbackList<IInlineServiceCallback>() {
            override fun onCallbackDied(callback: IInlineServiceCallback?, cookie: Any?) {
                super.onCallbackDied(callback, cookie)
            }
        }

        override val coroutineContext: CoroutineContext =
            Dispatchers.Main.immediate + SupervisorJob()

        /**
         * beginBroadcast and finishBroadcast must always pair, hence the finally; a failing
         * callback is skipped so the remaining ones still receive the call.
         */
        private fun broadcast(work: (IInlineServiceCallback) -> Unit) {
            val count = callbacks.beginBroadcast()
            try {
                repeat(count) {
                    try {
                        work(callbacks.getBroadcastItem(it))
                    } catch (e: Exception) {
                        // Ignore
                    }
                }
            } finally {
                callbacks.finishBroadcast()
            }
        }

        override fun close() {
            callbacks.kill()
            cancel()
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // a raw LAST_CALL_TRANSACTION lets a client revoke the tunnel
            return if (code == IBinder.LAST_CALL_TRANSACTION) {
                service.onRevoke()
                true
            } else {
                super.onTransact(code, data, reply, flags)
            }
        }

        override fun getState(): Int {
            return service.state.ordinal
        }

        override fun registerCallback(cb: IInlineServiceCallback?) {
            callbacks.register(cb)
        }

        override fun unregisterCallback(cb: IInlineServiceCallback?) {
            callbacks.unregister(cb)
        }

        /**
         * Moves the broadcast onto the main thread, so callers on other threads never invoke
         * remote callbacks directly.
         */
        fun stateChanged(s: ConnectionState, msg: String?) = launch {
            broadcast {
                it.stateChanged(s.ordinal, msg)
            }
        }
    }

    fun getService(): TunService {
        return this
    }

    companion object {
        const val MTU = 9000
        const val PREFIX_LENGTH = 30
        // ips
        const val TUN_ADDRESS = "172.19.0.1"
        const val DNS_ADDRESS = "172.19.0.2"
        const val DNS_ADDRESS_ALT = "172.19.0.2"
        const val ROUTE_ALL_ADDRESS = "0.0.0.0"
    }
}
