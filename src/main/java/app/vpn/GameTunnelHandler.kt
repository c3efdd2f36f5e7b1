/*
 * Runs the Leaf core as a bound game service in a separate ":tunGame" process. It maps the
 * service's vpn.VpnState reports into BaseVpnController states for VpnCoreManager. startConnect
 * saves the profile through ProxyManager, then either asks a connected tunnel to reload or binds
 * with CONNECT. onResume reads the state back only when the process already runs, and that read is
 * reported with forced set.
 */
package app.vpn

import android.content.Context
import android.util.Log
import app.node.ProxyListConfig
import app.proxy.manager.ProxyManager
import di.ProxyMode
import di.ProxyModeConnection
import app.util3.Logger
import app.util2.ProcessUtils
import com.lib.inline.master.GameService
import com.proxy.inline.core.tun.TunConnection
import proxy.intent.ProxyActions
import vpn.ServiceCommand

/**
 * Leaf 控制器
 */
class GameTunnelHandler(context: Context) : BaseVpnController(context), TunConnection.ConnectionCallback {
    /**
     * The last state the service reported. startConnect uses it to choose between reload and
     * connect.
     */
    private var state: vpn.VpnState = vpn.VpnState.DISCONNECT
    /**
     * Created on first use for the GAME proxy mode.
     */
    private val controller: ProxyModeConnection by lazy(GameControllerFactory)

    object GameControllerFactory : Function0<ProxyModeConnection> {
        override fun invoke(): ProxyModeConnection {
            return ProxyModeConnection(ProxyMode.GAME)
        }
    }

    override fun onStateChanged(
        newState: vpn.VpnState,
        forced: Boolean,
        message: String?,
        quality: Int,
        uptime: Int
    ) {
        state = newState
        when (newState) {
            vpn.VpnState.CONNECTING -> {
                notifyState(VpnType.Leaf, VpnState.Connecting, forced)
            }

            vpn.VpnState.CONNECTED -> {
                notifyState(VpnType.Leaf, VpnState.Connected, forced)
            }

            // A disconnect that carries a message is reported as ConnectFailed. Without one it is
            // a plain Disconnected. The binding is dropped in both cases.
            vpn.VpnState.DISCONNECT -> {
                controller.unbind(context)
                message?.let {
                    notifyState(VpnType.Leaf, VpnState.ConnectFailed, forced, message)
                } ?: let {
                    Log.d("TAG_GAME_VPN", "断开连接-handleState")
                    notifyState(VpnType.Leaf, VpnState.Disconnected, forced)
                }
            }

            else -> {}
        }
    }

    override fun onInit() {
    }

    override fun onBound(command: ServiceCommand) {
        when (command) {
            ServiceCommand.GET_STATE -> {
                // This answers the GET_STATE bind from onResume, so the report is marked forced.
                notifyState(VpnType.Leaf, controller.getRemoteState().toUiState(), true)
            }

            else -> {}
        }
    }

    override fun onUnbound() {
    }

    override fun onBinderDied() {
    }

    override fun startConnect(config: ProxyListConfig) {
        // The profile goes to ProxyManager first, and only then is the service bound with CONNECT;
        // a running tunnel loads the new profile instead and reports CONNECTED when done.
        ProxyManager.instance.saveProfile(config.data, whiteList = config.whiteList, blackList = config.blackList)
        if (state == vpn.VpnState.CONNECTED) ProxyManager.instance.sendAction(ProxyActions.actionRequestGameReload) else connectGameService()
    }

    override fun onResume() {
        super.onResume()
        // Binds only when the tunnel process is already running, so reading the state never starts
        // it.
        if (ProcessUtils.isProcessRunning(context, context.packageName + ":tunGame")) {
            Logger.d("TAG_INLINE", "获取状态")
            controller.bindService(context, GameService::class.java, ServiceCommand.GET_STATE, this)
        }
    }

    override fun onPause() {
        super.onPause()
        controller.unbind(context)
    }

    fun connectGameService() {
        // This is the bind that starts a new tunnel. Its progress comes back through
        // onStateChanged.
        controller.ensureBound(context, GameService::class.java, ServiceCommand.CONNECT, this)
    }

    // 扩展函数：转换状态
    private fun vpn.VpnState.toUiState(): VpnState = when (this) {
        vpn.VpnState.CONNECTING -> VpnState.Connecting
        vpn.VpnState.CONNECTED -> VpnState.Connected
        vpn.VpnState.DISCONNECT -> VpnState.Disconnected
        vpn.VpnState.DISCONNECTING -> VpnState.Disconnected
    }

    override fun disconnect() {
        releaseController()
    }

    /**
     * Answers from the cached state without asking the service.
     */
    override suspend fun isConnected(): Boolean {
        return state == vpn.VpnState.CONNECTED
    }

    fun releaseController() {
        controller.onDisconnected()
    }
}
