package speed

import ad.SpeedAdLoader
import ad.reward.SpeedRepository
import account.AccountManager
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.channel.AnalyticsTracker
import app.config4.AppConfig
import app.model.NodeConfigModel
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.proxy.SpeedModeManager
import app.proxy.manager.ProxyManager
import app.speed.SpeedCountdownDialog
import app.util2.ProcessUtils
import app.util3.Logger
import app.utils.CodeFormatter
import com.dorvetor.module.speed.R
import com.lib.base.BaseApp
import com.lib.inline.master.ProxyService
import com.proxy.inline.core.tun.TunConnection
import di.ProxyMode
import di.ProxyModeConnection
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vpn.ServiceCommand
import vpn.VpnState
import java.lang.ref.WeakReference

/**
 * The connect state machine of the speed VPN. A connect asks the server for the profile of the
 * chosen line (light mode, a chosen node, a category's mux line, or the auto line from
 * node/random), stores it with ProxyManager and starts ProxyService through
 * ProxyModeConnection(VIDEO); the service reports its VpnState back through the binder. Free
 * users see the countdown page before the request, once per connect. Everything runs on the main
 * thread; the attached SpeedService gets every status change.
 */
abstract class BaseConnector : TunConnection.ConnectionCallback {

    abstract val localState: SpeedStateHolder
    abstract val adLoader: SpeedAdLoader
    abstract val countdownDialog: SpeedCountdownDialog
    abstract val currentActivity: Activity?

    /** Shows the free-user countdown page at [event] (a local file path). */
    abstract fun countdownCoroutine(event: String)

    /** Runs when a connect attempt takes longer than the connect timeout. */
    abstract fun timeoutCoroutine()

    abstract fun resumeCoroutine()

    abstract fun pauseCoroutine()

    abstract fun stopCoroutine()

    private val scope = MainScope()
    private val repository by lazy { SpeedRepository() }
    private val connection by lazy { ProxyModeConnection(ProxyMode.VIDEO) }

    private var service: SpeedConnector.SpeedService? = null
    private var attachedActivity: WeakReference<Activity>? = null
    private var connectJob: Job? = null
    private var timeoutJob: Job? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            queryState()
        }

        override fun onPause(owner: LifecycleOwner) {
            pauseCoroutine()
        }
    }

    val isConnected: Boolean
        get() = localState.status == SpeedConnector.ConnectStatus.CONNECTED

    /** A connect attempt is under way. */
    val isRunning: Boolean
        get() = localState.isConnecting

    /** The tunnel is up, so a new line or mode is applied by reconnecting at once. */
    val isVpnPrepared: Boolean
        get() = isConnected

    /** The tunnel is between states (connecting or stopping); no change is taken meanwhile. */
    fun isVpnNotReady(): Boolean =
        localState.isConnecting || localState.status == SpeedConnector.ConnectStatus.DISCONNECTING

    fun attach(activity: Activity?, service: SpeedConnector.SpeedService) {
        this.service = service
        attachedActivity = activity?.let { WeakReference(it) }
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(lifecycleObserver)
    }

    fun detach(activity: Activity?) {
        (activity as? LifecycleOwner)?.lifecycle?.removeObserver(lifecycleObserver)
        if (attachedActivity?.get() == activity) {
            attachedActivity = null
            service = null
        }
        stopCoroutine()
    }

    /**
     * [reconnect] true applies a new line or setting: a running tunnel is reconnected, a stopped
     * one connected. Without it the call toggles: it connects a stopped tunnel and stops a
     * running or connecting one.
     */
    fun startConnect(reconnect: Boolean = false) {
        val status = localState.status
        if (!reconnect && (isConnected || isRunning)) {
            stopVpn()
            return
        }
        if (status == SpeedConnector.ConnectStatus.DISCONNECTING) {
            return
        }
        // A free user passes the countdown once per connect from a stopped tunnel.
        if (!isConnected) {
            localState.countdownPassed = false
        }
        connect(true)
    }

    /** Repeats the current attempt with the countdown passed (countdown page, reward ad). */
    fun retryConnect() {
        localState.countdownPassed = true
        connect(localState.fromUser)
    }

    fun stopVpn() {
        connectJob?.cancel()
        timeoutJob?.cancel()
        localState.countdownPassed = false
        if (connection.isDisconnected()) {
            // A bind still under way is dropped, so the service is not started after all.
            connection.unbind(BaseApp.appContext)
            connection.onDisconnected()
            updateStatus(SpeedConnector.ConnectStatus.DISCONNECTED)
        } else {
            updateStatus(SpeedConnector.ConnectStatus.DISCONNECTING)
            // The service answers with DISCONNECT through onStateChanged.
            connection.onDisconnected()
        }
    }

    /** Drops the running attempt and stops a tunnel it may have started, without a status. */
    protected fun cancelSpeed() {
        connectJob?.cancel()
        timeoutJob?.cancel()
        if (!connection.isDisconnected()) {
            connection.onDisconnected()
        } else {
            connection.unbind(BaseApp.appContext)
        }
    }

    protected fun updateStatus(status: SpeedConnector.ConnectStatus, msg: String? = null, code: Int? = null) {
        localState.status = status
        Logger.log("TAG_SPEED_LOGIC", "status-$status-$msg-$code")
        service?.onConnectionStateChanged(status, localState.fromUser, msg, code)
    }

    protected fun switchTo(target: SpeedConnector.SwitchTarget) {
        service?.handleAction(target)
    }

    private fun connect(fromUser: Boolean) {
        connectJob?.cancel()
        timeoutJob?.cancel()
        val reconnect = isConnected || localState.status == SpeedConnector.ConnectStatus.RECONNECT
        localState.fromUser = fromUser
        updateStatus(if (reconnect) SpeedConnector.ConnectStatus.RECONNECT else SpeedConnector.ConnectStatus.CONNECTING)
        timeoutJob = scope.launch {
            delay(CONNECT_TIMEOUT)
            timeoutCoroutine()
        }
        connectJob = scope.launch {
            val page = AppConfig.countdownPagePath(BaseApp.appContext)
            if (!reconnect && !localState.countdownPassed && page != null && File(page).exists() && AccountManager.instance.isExpired()) {
                // The countdown can take longer than the connect timeout.
                timeoutJob?.cancel()
                countdownCoroutine(page)
                return@launch
            }
            when (val result = requestProfile()) {
                is ApiResult.Success -> startTunnel(result.data, reconnect)
                is ApiResult.Failure -> onRequestFailed(result.error)
                null -> {
                    timeoutJob?.cancel()
                    updateStatus(
                        SpeedConnector.ConnectStatus.CONNECT_FAILED,
                        CodeFormatter.formatOptionalCode(2006, BaseApp.appContext.getString(R.string.speed_line_not_prepare)),
                        2006
                    )
                    switchTo(SpeedConnector.SwitchTarget.REFRESH_NODE)
                }
            }
        }
    }

    /**
     * The profile of the line to connect, or null when no line can be chosen: light mode uses
     * the chosen light node, connect types 2 and 3 the chosen node (a category's mux entry for 3),
     * and the auto line asks node/random with the delays just measured.
     */
    private suspend fun requestProfile(): ApiResult<NodeConfigModel>? {
        val manager = SpeedModeManager.instance
        if (manager.isUseLightMode()) {
            val lightNode = manager.getLightModeNode() ?: manager.getLightModeNodes().firstOrNull() ?: return null
            return repository.requestLightConfig(lightNode.id)
        }
        val chosenNode = manager.getChosenNode()
        if (chosenNode != null && manager.getConnectType() != SpeedModeManager.TYPE_DIRECT) {
            return repository.startSpeed(chosenNode.idRaw, chosenNode.categoryIdRaw)
        }
        val delay = manager.getPingResult()
        return when (val random = repository.fetchNodeInfoById(0, delay)) {
            is ApiResult.Success -> {
                manager.autoNode = random.data
                service?.onNodeInfoChanged()
                repository.startSpeed(random.data.idRaw, random.data.categoryIdRaw)
            }

            is ApiResult.Failure -> random
        }
    }

    private fun startTunnel(config: NodeConfigModel, reconnect: Boolean) {
        ProxyManager.instance.saveProfile(config.data, "", config.white_list, config.black_list)
        if (reconnect && !connection.isDisconnected()) {
            // The running service loads the new profile; it reports CONNECTED when done.
            ProxyManager.instance.sendAction(proxy.intent.ProxyActions.actionRequestReload)
        } else {
            connection.ensureBound(BaseApp.appContext, ProxyService::class.java, ServiceCommand.CONNECT, this)
        }
    }

    /**
     * 400001 / 500001 (no VIP, VIP expired) send the user to the VIP page, 600001 to real-name
     * verification; any other failure is shown with its codes.
     */
    private fun onRequestFailed(error: ErrorInfo) {
        timeoutJob?.cancel()
        AnalyticsTracker.logError("speed_connect_error", error)
        val status = error.httpStatus
        val context = BaseApp.appContext
        val code = when (status) {
            400001 -> 2001
            500001 -> 2002
            600001 -> 2003
            else -> 2004
        }
        val message = CodeFormatter.formatWithCode(error, code, context.getString(R.string.speed_connect_failed_retry))
        // A failed reconnect also stops the running tunnel, so the screen and the tunnel agree.
        if (isConnected || localState.status == SpeedConnector.ConnectStatus.RECONNECT) {
            cancelSpeed()
        }
        updateStatus(SpeedConnector.ConnectStatus.CONNECT_FAILED, message, code)
        when (code) {
            2001, 2002 -> switchTo(SpeedConnector.SwitchTarget.TO_VIP)
            2003 -> switchTo(SpeedConnector.SwitchTarget.REAL_NAME_IDENTIFY)
        }
    }

    private fun queryState() {
        resumeCoroutine()
        // A tunnel process left running by an earlier UI process is asked for its state.
        val context = BaseApp.appContext
        if (connection.isDisconnected() && !isRunning &&
            ProcessUtils.isProcessRunning(context, context.packageName + ":tun")
        ) {
            connection.bindService(context, ProxyService::class.java, ServiceCommand.GET_STATE, this)
        }
    }

    override fun onBound(bindAction: ServiceCommand) {
        if (bindAction == ServiceCommand.GET_STATE) {
            localState.fromUser = false
            when (connection.getRemoteState()) {
                VpnState.CONNECTED -> updateStatus(SpeedConnector.ConnectStatus.CONNECTED)
                VpnState.CONNECTING -> updateStatus(SpeedConnector.ConnectStatus.CONNECTING)
                else -> {
                    connection.unbind(BaseApp.appContext)
                    updateStatus(SpeedConnector.ConnectStatus.DISCONNECTED)
                }
            }
        }
    }

    override fun onUnbound() {
    }

    override fun onBinderDied() {
        if (localState.status != SpeedConnector.ConnectStatus.DISCONNECTED) {
            timeoutJob?.cancel()
            updateStatus(SpeedConnector.ConnectStatus.DISCONNECTED)
        }
    }

    override fun onStateChanged(state: VpnState, initState: Boolean, msg: String?, proxyType: Int, tag: Int) {
        when (state) {
            VpnState.CONNECTED -> {
                timeoutJob?.cancel()
                updateStatus(SpeedConnector.ConnectStatus.CONNECTED)
            }

            VpnState.DISCONNECT -> {
                val wasConnecting = isRunning
                timeoutJob?.cancel()
                connection.unbind(BaseApp.appContext)
                if (wasConnecting && msg != null) {
                    updateStatus(
                        SpeedConnector.ConnectStatus.CONNECT_FAILED,
                        CodeFormatter.formatOptionalCode(2005, msg),
                        2005
                    )
                } else if (localState.status != SpeedConnector.ConnectStatus.DISCONNECTED) {
                    // A stop from the service itself (heart beat, notification, revoke) is not the user's.
                    if (localState.status != SpeedConnector.ConnectStatus.DISCONNECTING) {
                        localState.fromUser = false
                    }
                    updateStatus(SpeedConnector.ConnectStatus.DISCONNECTED)
                }
            }

            else -> {}
        }
    }

    companion object {
        private const val CONNECT_TIMEOUT = 30_000L
    }
}
