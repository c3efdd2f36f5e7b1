/*
 * Drives the speed connection's user-facing side by filling in BaseConnector's hooks. A countdown
 * dialog lets the user retry, close, go to VIP or watch an ad, and every choice except retry first
 * reports DISCONNECTED. A timeout cancels the attempt and reports a failure, while resume, pause
 * and stop are passed on to the listener.
 */
package speed

import ad.SpeedAdLoader
import app.channel.AnalyticsTracker
import app.speed.SpeedCountdownDialog
import app.utils.CodeFormatter
import com.dorvetor.module.speed.R
import com.lib.base.BaseApp
import com.xc.vpn.free.dorvetor.DorvetorApp

class SpeedConnector : BaseConnector() {

    override val localState by lazy { SpeedStateHolder() }
    override val adLoader by lazy { SpeedAdLoader() }
    override val countdownDialog by lazy { SpeedCountdownDialog() }
    /**
     * The most recently added activity, or null when the list is empty.
     */
    override val currentActivity get() = DorvetorApp.activities.lastOrNull()
    /**
     * The null-safe calls below make the lifecycle hooks do nothing while this is unset.
     */
    private var speedService: SpeedListener? = null


    override fun countdownCoroutine(event: String) {
        AnalyticsTracker.logEvent("speed_connect_countdown_show")
        // The callbacks are, in order: retry, close, VIP, ad and a final one that does nothing.
        countdownDialog.show(currentActivity, event,
            {
                retryConnect()
            },
            {
                AnalyticsTracker.logEvent("speed_connect_countdown_close")
                updateStatus(ConnectStatus.DISCONNECTED)
            },
            {
                AnalyticsTracker.logEvent("speed_connect_countdown_to_vip")
                updateStatus(ConnectStatus.DISCONNECTED)
                switchTo(SwitchTarget.TO_VIP)
            },
            {
                AnalyticsTracker.logEvent("speed_connect_countdown_ad")
                updateStatus(ConnectStatus.DISCONNECTED)
                adLoader.showAd(currentActivity, this)
            },
            {

            }
        )
    }

    override fun timeoutCoroutine() {
        // The attempt is cancelled before CONNECT_FAILED is reported, and 2007 goes into both the
        // formatted message and the code argument.
        cancelSpeed()
        val error = CodeFormatter.formatOptionalCode(
            2007,
            BaseApp.appContext.getString(R.string.speed_timeout)
        )
        updateStatus(ConnectStatus.CONNECT_FAILED, error, 2007)
    }

    override fun resumeCoroutine() {
        speedService?.onSpeedStateChanged()
    }

    override fun pauseCoroutine() {
        speedService?.onSpeedStateChanged()
    }

    override fun stopCoroutine() {
        speedService?.onSpeedStateChanged()
    }

    /**
     * CONNECTING and RECONNECT are attempts (RECONNECT while a tunnel runs), CONNECT_FAILED ends
     * one with a message, DISCONNECTING waits for the service to stop.
     */
    enum class ConnectStatus {
        CONNECTING, RECONNECT, CONNECTED, CONNECT_FAILED, DISCONNECTING, DISCONNECTED
    }

    /**
     * Where the screen is sent: the VIP page (no or expired VIP), the node list (no line to
     * connect) or real-name verification.
     */
    enum class SwitchTarget {
        TO_VIP, REFRESH_NODE, REAL_NAME_IDENTIFY
    }

    /**
     * The screen attached to the connector (SpeedFragment).
     */
    interface SpeedService {
        fun handleAction(action: SwitchTarget)

        fun onConnectionStateChanged(state: ConnectStatus, fromUser: Boolean, msg: String?, code: Int?)

        fun onNodeInfoChanged()
    }

    companion object {
        /**
         * Lazy creates the shared connector once, on first access, and by default synchronizes
         * that creation.
         */
        val instance by lazy { SpeedConnector() }
    }
}
