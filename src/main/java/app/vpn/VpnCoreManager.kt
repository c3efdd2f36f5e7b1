/*
 * Owns one lazily built WireGuard core and one lazily built Leaf core, and passes on only the
 * state reports of the core marked current. startCore and switchCore set that mark, and
 * stopCurrentCore stops whichever core it names. switchCore registers this manager with both cores
 * and resumes them. releaseCores pauses both and drops the listener, so later reports reach no
 * one.
 */
package app.vpn

import android.content.Context
import app.node.ProxyListConfig

class VpnCoreManager(val context: Context) : BaseVpnController.StateCallback {

    // 基础核心类型标记
    private var coreType = BaseVpnController.VpnType.WireGuard

    // 核心实例懒加载
    private val wireGuardCoreLazy = lazy { WireGuardController(context) }
    private val leafCoreLazy = lazy { GameTunnelHandler(context) }

    // 当前核心状态
    private var currentState = BaseVpnController.VpnState.IDLE

    // 核心状态监听器
    private var coreStateListener: CoreStateListener? = null

    private val wireGuardCore: WireGuardController by wireGuardCoreLazy

    private val leafCore: GameTunnelHandler by leafCoreLazy

    /**
     * 核心状态监听接口
     */
    interface CoreStateListener {
        fun onStateChanged(state: BaseVpnController.VpnState, flag: Boolean, errorMsg: String?)
    }

    /**
     * 实现核心状态回调方法
     */
    override fun onCoreStateChanged(coreType: BaseVpnController.VpnType, state: BaseVpnController.VpnState, flag: Boolean, errorMsg: String?) {
        // Reports from the other core are dropped. This lets a core being stopped stay silent
        // after a switch.
        if (this.coreType != coreType) return
        currentState = state
        coreStateListener?.onStateChanged(state, flag, errorMsg)
    }

    /**
     * 启动核心
     */
    fun startCore(
        coreType: BaseVpnController.VpnType,
        proxyConfig: ProxyListConfig
    ) {
        // The mark is set before starting, so this core's first reports already pass the filter.
        this.coreType = coreType
        when (coreType) {
            BaseVpnController.VpnType.WireGuard -> wireGuardCore.startConnect(proxyConfig)
            BaseVpnController.VpnType.Leaf -> leafCore.startConnect(proxyConfig)
            else -> Unit
        }
    }

    /**
     * 停止核心
     */
    fun stopCore(coreType: BaseVpnController.VpnType) {
        when (coreType) {
            BaseVpnController.VpnType.WireGuard -> wireGuardCore.disconnect()
            BaseVpnController.VpnType.Leaf -> leafCore.disconnect()
            else -> Unit
        }
    }

    /**
     * 查询核心连接状态
     */
    suspend fun queryCoreConnected(coreType: BaseVpnController.VpnType, needStartCore: Boolean = false): Boolean {
        // Only when needStartCore is set does the query also make this core the current one.
        if (needStartCore) {
            this.coreType = coreType
        }
        return when (coreType) {
            BaseVpnController.VpnType.WireGuard -> wireGuardCore.isConnected()
            BaseVpnController.VpnType.Leaf -> leafCore.isConnected()
            else -> false
        }
    }

    /**
     * 切换核心
     */
    fun switchCore(
        coreType: BaseVpnController.VpnType
    ) {
        // Both cores report to this manager, but only the one marked current is passed on.
        this.coreType = coreType
        wireGuardCore.setStateListener(this)
        leafCore.setStateListener(this)
        wireGuardCore.onResume()
        leafCore.onResume()
    }

    fun releaseCores() {
        wireGuardCore.onPause()
        leafCore.onPause()
        // Without a listener, reports still update currentState but go no further.
        coreStateListener = null
    }

    fun pauseLeaf() {
        leafCore.onPause()
    }

    /**
     * 获取核心状态监听器
     */
    fun getCoreStateListener(): CoreStateListener? = coreStateListener

    /**
     * 设置核心状态监听器
     */
    fun setCoreStateListener(listener: CoreStateListener?) {
        this.coreStateListener = listener
    }

    /**
     * 停止当前核心
     */
    fun stopCurrentCore() {
        stopCore(coreType)
    }
}
