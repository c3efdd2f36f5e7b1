package app.vpn2

import app.proxy.manager.ProxyManager
import app.util3.Logger
import com.proxy.inline.core.tun.TunService
import profile.ProfileConfig
import vpn.TunConfig
import vpn.VpnState

/**
 * The block TunService runs through newModuleLauncher: adds the core module, builds the tun
 * interface for [profile] and starts the core. On success the service is CONNECTED and its
 * onStart runs; on failure the tunnel is stopped with the reason. [config] gives the core's log
 * level and output; null uses the config set on ProxyManager.
 */
class StartTunCoroutine(
    private val service: TunService,
    private val profile: ProfileConfig,
    private val config: TunConfig?
) : suspend (ModuleScope) -> Unit {

    override suspend fun invoke(scope: ModuleScope) {
        val tunConfig = config ?: ProxyManager.instance.config
        try {
            val module = scope.addModule(ClashModule(service))
            if (service.establishTun(module, profile, tunConfig?.getLogLevel() ?: "silent", tunConfig?.getLogPath() ?: "")) {
                service.tunHandle = module
                service.setState(VpnState.CONNECTED)
                service.onStart()
            } else {
                service.stopTun(null, "Connect error!")
            }
        } catch (e: Throwable) {
            Logger.logDebug("TAG_INLINE", "failed to start-${e.message}")
            service.stopTun(null, e.message)
        }
    }
}
