package app.vpn

import android.content.Context
import app.node.ProxyListConfig

/**
 * 加速核心控制器基类：WireGuard 与 Leaf 两种核心共用的状态类型与状态回调
 */
abstract class BaseVpnController(val context: Context) {

    /**
     * 核心类型
     */
    enum class VpnType {
        WireGuard,
        Leaf
    }

    /**
     * 核心状态
     */
    enum class VpnState {
        IDLE,
        Connecting,
        Connected,
        Disconnected,
        ConnectFailed
    }

    /**
     * 核心状态回调
     */
    interface StateCallback {
        fun onCoreStateChanged(coreType: VpnType, state: VpnState, flag: Boolean, errorMsg: String?)
    }

    private var stateListener: StateCallback? = null

    fun setStateListener(listener: StateCallback?) {
        this.stateListener = listener
    }

    /**
     * Reports a state to the listener; forced marks a state read back from the core rather than
     * one raised by a change.
     */
    protected fun notifyState(type: VpnType, state: VpnState, forced: Boolean = false, message: String? = null) {
        stateListener?.onCoreStateChanged(type, state, forced, message)
    }

    open fun onInit() {
    }

    /**
     * Resuming starts monitoring, which reads the core's current state back.
     */
    open fun onResume() {
        startMonitoring()
    }

    open fun onPause() {
    }

    open fun startMonitoring() {
    }

    abstract fun startConnect(config: ProxyListConfig)

    abstract fun disconnect()

    abstract suspend fun isConnected(): Boolean
}
