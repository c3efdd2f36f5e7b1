/*
 * Ties a tun connection to one proxy mode. The mode picks the process name, the proxy service
 * started once connected and the stop action sent when disconnected.
 */
package di

import com.lib.inline.master.GameService
import com.lib.inline.master.ProxyService
import com.proxy.inline.core.tun.TunConnection

import app.proxy.manager.ProxyManager

import proxy.intent.ProxyActions

class ProxyModeConnection(private val proxyMode: ProxyMode) : TunConnection() {
    /**
     * The process name is the package name with a :tun suffix for VIDEO and :tunGame for GAME.
     */
    override fun getProcessName() = when (proxyMode) {
        ProxyMode.VIDEO -> ProxyManager.instance.packageName + ":tun"
        ProxyMode.GAME -> ProxyManager.instance.packageName + ":tunGame"
    }

    override fun onConnected() {
        when (proxyMode) {
            ProxyMode.VIDEO -> ProxyManager.instance.startProxyService(ProxyService::class.java)
            ProxyMode.GAME -> ProxyManager.instance.startProxyService(GameService::class.java)
        }
    }

    override fun onDisconnected() {
        when (proxyMode) {
            ProxyMode.VIDEO -> ProxyManager.instance.sendAction(ProxyActions.actionRequestStop)
            ProxyMode.GAME -> ProxyManager.instance.sendAction(ProxyActions.actionRequestGameStop)
        }
    }

}
