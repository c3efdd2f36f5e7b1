package speed

import android.content.Context
import app.config.ForumCache
import app.prefs.KvStore
import app.proxy.SpeedModeManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.speed.ISpeedCoreService

/**
 * ARouter resolves this implementation by the path /speed/core: the speed VPN as the rest of the
 * app sees it (settings, game boost, app start).
 */
@Route(path = "/speed/core")
class SpeedCoreServiceImpl : ISpeedCoreService {

    // Nothing to set up here.
    override fun init(context: Context?) {
    }

    /**
     * At app start: restores the light-mode choice and loads and pings the node list.
     */
    override fun startSpeedTest() {
        SpeedModeManager.instance.setUseLightMode(ForumCache.getSpeedLightMode() == ForumCache.SpeedMode.DEFAULT)
        SpeedModeManager.instance.requestRefresh(init = true)
    }

    override fun stopSpeedTest() {
        SpeedConnector.instance.stopVpn()
    }

    /**
     * The light-mode switch: connects use the light-mode line while it is on.
     */
    override fun setSpeedAuto(autoMode: Boolean) {
        SpeedModeManager.instance.setUseLightMode(autoMode)
        SpeedModeManager.instance.switchSpeedMode(autoMode)
    }

    /**
     * Before a game boost: the game tunnel takes the VPN, so a running speed tunnel is stopped.
     */
    override fun refreshSpeed() {
        val connector = SpeedConnector.instance
        if (connector.isConnected || connector.isRunning) {
            connector.stopVpn()
        }
    }

    /**
     * The UDP switch of the settings; it applies from the next connect.
     */
    override fun setSpeedMode(enabled: Boolean) {
        KvStore.putBoolean("key_speed_allow_udp", enabled)
    }

    override fun isSpeedRunning(): Boolean = KvStore.getBoolean("key_speed_allow_udp", false)

    /** Light mode can be offered once light-mode lines are known. */
    override fun isSpeedReady(): Boolean = SpeedModeManager.instance.getLightModeNodes().isNotEmpty()

    /** Whether light mode is in use. */
    override fun isSpeedPaused(): Boolean = SpeedModeManager.instance.isUseLightMode()

    override fun isConnecting(): Boolean = SpeedConnector.instance.isRunning

    override fun isConnected(): Boolean = SpeedConnector.instance.isConnected
}
