/*
 * Runs an Android VPN service that has the native Bridge core describe the tun interface, builds
 * that interface, and hands its file descriptor to a ClashModule, while exposing its state to
 * clients over a binder. onStartCommand reads the requested proxy action, starts an optional
 * foreground runner, marks the state CONNECTING and launches StartTunCoroutine with this service
 * and the loaded profile. establishTun builds the interface and starts the module. Every state
 * change goes through the state field and TunBinder.notifyState, which sends the ordinal,
 * proxyMode and tag to registered StateCallback clients on the main thread. stopTun is the shared
 * teardown path for revoke, low memory, destroy and failed start or reload.
 */
package com.proxy.inline.core.tun

import android.content.Intent
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.Process
import android.os.RemoteCallbackList
import android.os.RemoteException
import com.proxy.inline.bridge.Bridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ipc.StateCallback
import ipc.TunControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.proxy.manager.ProxyManager
import profile.ProfileConfig
import notification.ForegroundNotification
import proxy.ProxyActions
import app.vpn2.ClashModule
import app.vpn2.FileWatcherBridge
import app.vpn2.InterfaceInfoProvider
import app.vpn2.StartTunCoroutine
import app.vpn2.VpnSocketProtector
import app.vpn2.newModuleLauncher
import app.util3.Logger
import app.util3.NetworkInfoHelper
import vpn.VpnState
import kotlin.coroutines.CoroutineContext

/**
 * The service is itself a coroutine scope on Dispatchers.Default, and onDestroy cancels that scope
 * before it tears down the tunnel.
 */
abstract class TunService : VpnService(), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * When set, the core counts as running: stopTun calls Bridge.stop only while this is set and
     * then clears it, and reloadTun only reloads while it is set.
     */
    internal var tunHandle: ClashModule? = null
    private var profileRunner: ForegroundNotification? = null
    private var binder: TunBinder? = null
    /**
     * Holds 0, 1 or 2 as mapped by readProxyAction, and is reported through getProxyMode and every
     * state broadcast.
     */
    private var proxyMode = 0
    /**
     * Integer taken from the start intent and echoed back in every state broadcast; it resets to 0
     * when the intent lacks the extra.
     */
    private var tag = 0

    private var state: VpnState = VpnState.DISCONNECT

    /**
     * Lets code outside the class move the state and notify clients in one step, like the inline
     * updates in this class.
     */
    internal fun setState(state: VpnState) {
        this.state = state
        binder?.notifyState(state)
    }

    /**
     * Returns true only when startBridge answers the string "0"; any other reply is logged and
     * gives false. If the system refuses establish, requireNonNull throws a NullPointerException
     * instead of returning false.
     */
    internal fun establishTun(
        tunInstance: ClashModule,
        profile: ProfileConfig,
        level: String,
        filesDirPath: String
    ): Boolean {
        // These hooks are installed before Bridge.init runs, and the protector and file watcher
        // both receive this service instance.
        Bridge.registerNetworkInterface(InterfaceInfoProvider())
        Bridge.protectSocket(VpnSocketProtector(this))
        Bridge.registerScaleFileWatcher(FileWatcherBridge(this))
        Bridge.setEnv("hostname", NetworkInfoHelper.getBluetoothName(this))
        // With no loaded config, the encrypt flag defaults to true.
        val isEncrypt = ProxyManager.instance.config?.isTunEncrypt() ?: true
        Bridge.init(
            isEncrypt,
            0,
            level,
            filesDirPath,
            profile.data,
            ProxyManager.instance.filesDirectory.absolutePath
        )
        val builder = Builder()
        val inet4 = Bridge.iNet4Address()
        // An empty address string falls back to one fixed IPv4 address with prefix 30.
        if (inet4.isEmpty()) {
            builder.addAddress("172.19.0.1", 30)
        } else {
            // Entries are comma-separated in address/prefix form, so "host/24" adds host with
            // prefix 24. Entries without a slash are skipped, and a non-numeric prefix throws
            // NumberFormatException out of this method.
            val inet4Array = inet4.split(",")
            if (inet4Array.isNotEmpty()) {
                for (addr in inet4Array) {
                    val detail = addr.split("/")
                    if (detail.size >= 2) {
                        builder.addAddress(detail[0], detail[1].toInt())
                    }
                }
            }
        }
        val inetv6 = Bridge.iNet6Address()
        // Unlike IPv4, IPv6 has no fallback, so an empty string adds no IPv6 address.
        if (inetv6.isNotEmpty()) {
            val inet6Array = inetv6.split(",")
            if (inet6Array.isNotEmpty()) {
                for (addr in inet6Array) {
                    val detail = addr.split("/")
                    if (detail.size >= 2) {
                        builder.addAddress(detail[0], detail[1].toInt())
                    }
                }
            }
        }
        val mtu = Bridge.mtu()
        // A zero or negative MTU from the core is replaced by 1500.
        if (mtu <= 0) {
            builder.setMtu(1500)
        } else {
            builder.setMtu(mtu)
        }
        val dnsAddress = Bridge.dns()
        // dnsArray is null only for an empty string, because splitting a non-empty string always
        // yields at least one element.
        val dnsArray = if (dnsAddress.isNotEmpty()) dnsAddress.split(",") else null
        if (dnsArray.isNullOrEmpty()) {
            builder.addDnsServer("172.19.0.2")
        } else {
            for (dns in dnsArray) {
                // Servers starting with 127.0.0 are dropped. The fallback is chosen before this
                // filter, so if every entry is dropped, no DNS server is added at all.
                if (!dns.startsWith("127.0.0")) builder.addDnsServer(dns)
            }
        }
        // setHttpProxy requires API 29, so on older devices the core's system proxy is not
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val systemProxy = Bridge.systemProxy()
            if (systemProxy.isNotEmpty()) {
                // Expected as host:port, so "proxyhost:8080" gives a direct proxy on port 8080.
                val detail = systemProxy.split(":")
                if (detail.size >= 2) {
                    builder.setHttpProxy(ProxyInfo.buildDirectProxy(detail[0], detail[1].toInt()))
                }
            }
        }
        // Routes use the same address/prefix format as the addresses. When the string is empty, no
        // route is added here.
        val routeAddress = Bridge.iNet4RouteAddress()
        if (routeAddress.isNotEmpty()) {
            Logger.logDebug("TAG_INLINE", "iNet4RouteAddress:$routeAddress")
            val routeAddressArray = routeAddress.split(",")
            if (routeAddressArray.isNotEmpty()) {
                for (route in routeAddressArray) {
                    val detail = route.split("/")
                    if (detail.size >= 2) {
                        builder.addRoute(detail[0], detail[1].toInt())
                    }
                }
            }
        }
        builder.setBlocking(false)
        builder.setSession("Proxy")
        // setMetered requires API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setMetered(false)
        }
        // A non-empty white list takes priority: only the listed packages use the VPN, and both
        // the black list and the owner exclusion are ignored. Android forbids mixing allowed and
        // disallowed applications on one Builder, and these two branches keep them apart.
        val allowedPackages = profile.white
        if (allowedPackages.isNullOrEmpty()) {
            Logger.logDebug("TAG_INLINE", "black proxy mode--${profile.black}")
            val blackArray = profile.black
            if (blackArray != null) for (blackApp in blackArray) {
                // runCatching absorbs the NameNotFoundException thrown for packages that are not
                // installed, so one bad name does not abort setup.
                runCatching {
                    builder.addDisallowedApplication(blackApp)
                }
            }
            // This app's own traffic is excluded only when the config asks for it.
            if (ProxyManager.instance.config?.isDisableOwner() == true)
                runCatching { builder.addDisallowedApplication(packageName) }
        } else {
            Logger.logDebug("TAG_INLINE", "white proxy mode--$allowedPackages")
            for (usePackage in allowedPackages) runCatching {
                builder.addAllowedApplication(usePackage)
            }
        }
        // establish returns null when the app is not prepared for VPN or the permission was
        // revoked.
        val parcel = java.util.Objects.requireNonNull(
            builder.establish(),
            "Establish VPN rejected by system"
        )
        // detachFd passes ownership of the raw descriptor to the module, and the parcel no longer
        // closes it.
        val fd = parcel.detachFd()
        val configurationName = profile.networkInterface
        val connectResult = tunInstance.startBridge(ClashModule.TunDevice(fd, configurationName))
        if ("0" != connectResult) {
            Logger.logDebug("TAG_INLINE", "connect result: error-$connectResult")
            return false;
        } else {
            Logger.logDebug("TAG_INLINE", "connect result: success")
            return true;
        }
    }

    /**
     * A missing intent or missing extras give tag 0 and the plain service action. Unknown actions
     * also map to mode 0, so modes 1 and 2 require exactly the mesh or the all action.
     */
    private fun readProxyAction(intent: Intent?) {
        tag = intent?.getIntExtra("tag", 0) ?: 0
        val proxyAction = intent?.getStringExtra("proxyAction") ?: ProxyActions.proxyServiceAction;
        proxyMode = if (proxyAction == ProxyActions.proxyServiceAction) {
            0
        } else if (proxyAction == ProxyActions.proxyServiceMeshAction) {
            1
        } else if (proxyAction == ProxyActions.proxyServiceAllAction) {
            2
        } else {
            0
        }
    }

    open fun onStart() {}

    /**
     * Subclass hook that stopTun runs after broadcasting DISCONNECTING and before the runner and
     * the core are stopped.
     */
    open fun onStopping() {}

    /**
     * Runs after the core is stopped and tunHandle is cleared, and before stopSelf.
     */
    open fun onCleanup() {}

    open fun onFileChanged(file: String) {}
    /**
     * Called on every onStartCommand. The runner it returns is started there and stopped in
     * stopTun, and null means no runner is used.
     */
    open fun createRunner(): ForegroundNotification? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        Logger.logDebug("TAG_INLINE", "onCreate")
        // Created here so that onBind and every notifyState call have a binder to use.
        binder = TunBinder(this)
    }

    /**
     * onDestroy runs on the main thread and the binder scope uses Main.immediate, so the two
     * broadcasts from stopTun run inline before close kills the callback list.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
        stopTun();
        binder?.close()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Low memory tears the tunnel down completely and reports the reason to clients.
        stopTun(null, "low memory stop tun");
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onRevoke() {
        // Besides the system's revoke, TunBinder also reaches this for the LAST_CALL_TRANSACTION
        // code.
        stopTun()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.logDebug("TAG_INLINE", "onStartCommand")
        readProxyAction(intent)
        // The subclass hook runs after the action is read and before the runner is created.
        onPrepare()
        profileRunner = createRunner()
        profileRunner?.start()

        // 标记正连接中
        state = VpnState.CONNECTING
        // 触发回调
        binder?.notifyState(state)
        val profile: ProfileConfig? = ProxyManager.instance.loadProfile()
        if (profile != null) {
            // Only failures thrown while creating or launching StartTunCoroutine are caught here,
            // and they stop the tunnel with the exception message.
            try {
                // 在协程中启动隧道
                newModuleLauncher(StartTunCoroutine(this, profile, null)).launch()
            } catch (ex: Throwable) {
                ex.printStackTrace()
                stopTun(null, ex.message);
            }
        } else {
            stopTun(null, "profile is not set");
        }
        // START_NOT_STICKY keeps the system from restarting the service with a null intent after
        // it is killed.
        return START_NOT_STICKY
    }

    /**
     * Reloads the running core with the current profile without rebuilding the interface. It does
     * nothing if no profile loads, and stops the tunnel if no module is set or the reload returns
     * false.
     */
    fun reloadTun(intent: Intent? = null) {
        readProxyAction(intent)
        val profile: ProfileConfig? = ProxyManager.instance.loadProfile()
        if (profile != null) {
            // 核心重新加载配置内容
            val reload: Boolean = tunHandle?.let { ClashModule.reloadConfig(profile.data) } ?: false
            if (reload) {
                state = VpnState.CONNECTED
                binder?.notifyState(state)
            } else
                stopTun(null, "reload failed");
        }
    }

    /**
     * Steps run in this order: DISCONNECTING broadcast, subclass hook, runner stop, core stop,
     * cleanup hook, stopSelf, then DISCONNECT with the message. Errors from Bridge.stop are
     * discarded so the later steps still run. When onDestroy calls this again, tunHandle is
     * already null, so Bridge.stop is skipped.
     */
    open fun stopTun(intent: Intent? = null, message: String? = null) {
        state = VpnState.DISCONNECTING
        binder?.notifyState(state)
        onStopping()
        profileRunner?.stop()
        profileRunner = null
        try {
            // 停止内核
            if (tunHandle != null) {
                Bridge.stop();
            }
        } catch (ignored: Throwable) {
            ignored.message
        }
        tunHandle = null

        onCleanup();
        try {
            stopSelf();
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.logDebug("TAG_INLINE", "Stop Tun: ${message}--${Process.myPid()}")
        state = VpnState.DISCONNECT
        binder?.notifyState(state, message)
    }

    /**
     * Pushes the profile's networkInterface to the core. It returns quietly when no profile loads,
     * and exceptions from Bridge are swallowed.
     */
    open fun updateInterface() {
        var profile: ProfileConfig = ProxyManager.instance.loadProfile() ?: return
        try {
            Logger.logDebug("TAG_INLINE", "changeNetworkInterface: " + profile.networkInterface)
            Bridge.setInterface(profile.networkInterface);
        } catch (e: Exception) {
        }
    }

    /**
     * Subclass hook that onStartCommand runs before creating the runner.
     */
    open fun onPrepare() {

    }

    /**
     * onBind returns this binder. It reads Bridge counters and the service's fields, and keeps its
     * own main-thread scope for state broadcasts.
     */
    class TunBinder(private val service: TunService) : TunControl.RemoteStub(), CoroutineScope, AutoCloseable {
        /**
         * Adds every counter in the snapshot, so [100, 250] returns 350 and an empty snapshot
         * returns 0.
         */
        override fun getTraffic(): Long {
            val snapshot = Bridge.snapshot()
            var sum = 0L
            for (item in snapshot)
                sum += item
            Logger.logDebug("TAG_INLINE", "core:${sum}")
            return sum
        }

        override fun getPort(): Int {
            val port = Bridge.scaleServerPort()
            Logger.logDebug("TAG_INLINE", "get port：${port}")
            return port
        }

        private val callbacks: CallbackList = CallbackList()
        override fun unregisterCallback(cb: StateCallback?) {
            callbacks.unregister(cb)
        }

        override fun getState(): Int {
            // Clients receive the enum ordinal, so reordering VpnState changes the numbers they
            // see.
            return service.state.ordinal
        }

        class CallbackList : RemoteCallbackList<StateCallback>() {
            override fun onCallbackDied(callback: StateCallback?, cookie: Any?) {
                super.onCallbackDied(callback, cookie);
            }
        }

        /**
         * Every beginBroadcast must be paired with finishBroadcast, hence the finally. A failing
         * client is skipped so the rest still get the call. Broadcasts cannot nest, and running
         * them all on the single main-thread scope serializes them.
         */
        private fun broadcast(task: (StateCallback) -> Unit) {
            val count = callbacks.beginBroadcast()
            try {
                repeat(count) {
                    try {
                        task(callbacks.getBroadcastItem(it))
                    } catch (e: RemoteException) {
                    } catch (e: Exception) {
                    }
                }
            } finally {
                callbacks.finishBroadcast()
            }
        }

        /**
         * The state is captured at the call, while proxyMode and tag are read when the broadcast
         * runs. On the main thread that happens before this returns; from other threads it is
         * posted.
         */
        fun notifyState(state: VpnState, message: String? = null) {
            launch {
                broadcast {
                    it.onStateChanged(state.ordinal, message, service.proxyMode, service.tag)
                }
            }
        }

        /**
         * Killing the list makes later register calls fail, and cancelling the scope drops
         * notifications that are still queued.
         */
        override fun close() {
            callbacks.kill()
            cancel()
        }

        override fun registerCallback(cb: StateCallback?) {
            callbacks.register(cb)
        }

        override fun getProxyMode(): Int {
            return service.proxyMode
        }

        /**
         * This one code is intercepted ahead of the stub: it runs the service's revoke path and
         * reports success, and every other code goes to the stub.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == IBinder.LAST_CALL_TRANSACTION) {
                service.onRevoke()
                return true
            }
            return super.onTransact(code, data, reply, flags)
        }

        /**
         * The SupervisorJob has no parent, so this scope is independent of the service's own
         * scope, and a failed child does not cancel it.
         */
        override val coroutineContext: CoroutineContext =
            Dispatchers.Main.immediate + SupervisorJob(null)
    }
}
