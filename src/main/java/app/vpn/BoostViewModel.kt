/*
 * Drives a game boost from the UI down to the VPN cores. connect and boost launch an attempt that
 * asks the server for an account config, stores it, and starts a WireGuard or Leaf core through
 * VpnCoreManager. The core's state comes back through coreListener. Every state change goes
 * through postConnectionState, which sets connectionState and posts a BoostStateEvent;
 * checkAvailable, the timeout and the core callbacks all read that field. While connected, one
 * coroutine counts seconds from a stored start time and another pings the config's host every 5
 * seconds. reset must attach the listener before a core starts, and boost calls it when it has
 * not.
 */
package app.vpn

import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.AccountRequestUseCase
import app.account.usecase.CryptoUseCase
import app.boost.manager.GameBoostManager
import app.boost.manager.HostCache
import app.config.ConfigManager
import app.config2.AccountInfo
import app.game.constants.GameKeys
import app.net.result.ApiResult
import app.node.BoostStateEvent
import app.node.GameBoostConfigModel
import app.node.GameInfoModel
import app.node.NodeModel
import app.node.ProxyListConfig
import app.node.SwapPair
import app.prefs.KvStore
import app.util3.Logger
import app.utils.CodeFormatter
import app.utils.PingTester
import com.dorvetor.module.game.R
import com.dorvetor.module.game.service.OnlineService
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.base.BaseApp
import com.lib.core.model.HbGameConfigModel
import config.ConfigStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoostViewModel : ViewModel() {
    /**
     * Each helper is built by its factory object on first use; the core manager gets the
     * application context from BaseApp.
     */
    private val crypTo by lazy(CryptoFactory)
    private val accountRequest by lazy(StatsRepoFactory)
    private val coreManager by lazy(CoreManagerFactory)

    object StatsRepoFactory : Function0<AccountRequestUseCase> {
        override fun invoke(): AccountRequestUseCase {
            return AccountRequestUseCase()
        }
    }

    object CoreManagerFactory : Function0<VpnCoreManager> {
        override fun invoke(): VpnCoreManager {
            return VpnCoreManager(BaseApp.app)
        }
    }

    object CryptoFactory : Function0<CryptoUseCase> {
        override fun invoke(): CryptoUseCase {
            return CryptoUseCase()
        }
    }

    fun tunPermissionGrantedLiveData(): LiveData<SwapPair<Boolean, GameInfoModel?>> = tunPermissionGrantedLiveData

    object BoostViewModelFactory : Function0<BoostViewModel> {
        override fun invoke(): BoostViewModel {
            return BoostViewModel()
        }
    }

    private val tunPermissionGrantedLiveData: MutableLiveData<SwapPair<Boolean, GameInfoModel?>> by lazy { MutableLiveData() }

    private val statusLiveData by lazy { MutableLiveData<SwapPair<String?, String?>>() }

    /**
     * Seconds of the current boost. onBoostConnected seeds it from the stored start time, the
     * timer adds one each second, and clearBoost sets it to 0.
     */
    private val tickCount by lazy { MutableLiveData<Int>() }

    /**
     * Holds the ping polling coroutine started in onBoostConnected. A successful request cancels
     * it, and so does clearBoost.
     */
    private var connectJob: Job? = null

    /**
     * Reads the last value set, or 0 when none has been set yet.
     */
    private fun incrementTick() {
        tickCount.postValue((tickCount.value ?: 0) + 1)
    }

    /**
     * Stops the core and reports the attempt as failed with code 3007. boost then clears the boost
     * state.
     */
    private fun handleBoostTimeout() {
        coreManager.stopCurrentCore()
        postConnectionState(
            ConnectionState.CONNECT_FAILED,
            CodeFormatter.formatOptionalCode(3007, BaseApp.app.getString(R.string.boost_failed_timeout))
        )
    }

    /**
     * target is the host and port from the boost config. result supplies the factors used to scale
     * the raw ping for display.
     */
    private suspend fun pollStatus(target: Pair<String, Int>, result: AccountInfo?) {
        // This runs until the coroutine is cancelled. The delay and the return from the ping
        // are where cancellation takes effect, giving one ping about every 5 seconds.
        while (true) {
            withContext(Dispatchers.IO) {
                PingTester.portPingLoss(
                    target.first,
                    target.second
                )
            }.let { pingResult ->
                updateHostText(pingResult.second)
                // The raw ping is scaled using the nd config's three ping factors. A
                // null result passes nulls for all three.
                val displayPing = PingTester.applyScaledPing(
                    pingResult.first,
                    result?.pingFactorA,
                    result?.pingFactorB,
                    result?.pingFactorC
                )
                updateLossText(displayPing.toString())
                statusLiveData.postValue(SwapPair(latency, packetLoss))
                // 每5秒更新一次
                delay(5000)
            }
        }
    }

    /**
     * 执行VPN连接
     *
     * @param isTest     　测试
     * @param selectedGame　选中的游戏
     * @param profileToken　token
     * @param selectedNode　选中的节点
     */
    private suspend fun connectBoost(
        isTest: Boolean,
        selectedGame: GameInfoModel?,
        profileToken: String,
        selectedNode: String
    ) {
        // An attempt stopped or replaced during this wait is caught by checkAvailable below. A
        // cancelled boostJob also throws here.
        delay(500)
        var game: GameInfoModel? = selectedGame
        // isTest is boost's refresh flag. boost only runs with a non-null currentGame, so the !!
        // holds for calls made through connect.
        if (isTest) {
            game = refreshGame(selectedGame!!)
            if (game == null) {
                return
            }
            onGameChanged(game)
        }
        if (!checkAvailable()) {
            return
        }
        // 无 token 时读取缓存的节点快照
        val fixedNode = if (profileToken.isEmpty()) HostCache.getInstance().loadSnapshot() ?: "" else ""
        when (val result = accountRequest.requestAccount(game!!.id, profileToken, selectedNode, fixedNode)) {
            is ApiResult.Success -> {
                // Stops pinging the old host before the new config replaces gameConfig.
                connectJob?.cancel()
                // Example: proxyModeValue "mode1" gives WireGuard; any other value, including "",
                // gives Leaf.
                val type = if (result.data.proxyModeValue == "mode1") BaseVpnController.VpnType.WireGuard else BaseVpnController.VpnType.Leaf
                // This must run before gameConfig is replaced, because resetConnection compares
                // against coreType(), which still reads the running config's mode.
                resetConnection(type)
                gameConfig = result.data
                // The node is looked up in HostCache by the id the server returned, so it may be
                // null.
                nodeInfo = HostCache.getInstance().findHost(gameConfig!!.nodeIdValue)
                val proxyListConfig = ProxyListConfig(
                    result.data.dataValue,
                    result.data.whiteListValue,
                    result.data.blackListValue
                )
                applyConfig(gameConfig)
                proxyMode = result.data.proxyModeValue
                Logger.d("TAG_GAME_BOOST", "core-连接")
                // The outcome arrives later through coreListener, not from this call.
                coreManager.startCore(type, proxyListConfig)
            }
            is ApiResult.Failure -> {
                // Example: status 500001 is passed on as code 2002. Any status outside the three
                // listed passes null.
                val errorCode = when (result.error.httpStatus) {
                    400001 -> 2001
                    500001 -> 2002
                    600001 -> 2003
                    else -> null
                }
                postConnectionState(
                    ConnectionState.CONNECT_FAILED,
                    CodeFormatter.formatWithCode(
                        result.error,
                        3005,
                        BaseApp.app.getString(R.string.game_boost_failed_retry)
                    ),
                    errorCode
                )
            }
        }
    }

    /**
     * 加速连接状态，由 BoostStateEvent 发出
     */
    enum class ConnectionState {
        CONNECTING,
        /**
         * Posted instead of CONNECTING when connect is called while already connected.
         */
        RECONNECT,
        CONNECTED,
        DISCONNECTED,
        CONNECT_FAILED
    }

    /**
     * One shared instance is created lazily through BoostViewModelFactory and returned by
     * getInstance.
     */
    companion object {
        // 核心启动后等待连接成功的时长
        private const val CONNECT_TIMEOUT_MS = 30_000L

        private val instanceLazy = lazy(BoostViewModelFactory)

        fun getInstance(): BoostViewModel = instanceLazy.value
    }

    /**
     * Changed only by postConnectionState. The boost, timeout and core callbacks all branch on it.
     */
    private var connectionState = ConnectionState.DISCONNECTED

    // 当前加速的游戏、加速配置与节点
    private var currentGame: GameInfoModel? = null
    private var gameConfig: GameBoostConfigModel? = null
    private var nodeInfo: NodeModel? = null

    // 用户选择的节点 id，空为自动选择；代理模式 mode1 为 WireGuard，其余为 Leaf，空由服务端决定
    private var nodeId = ""
    /**
     * Sent with each request. getProxyMode prefers the stored config's mode while one exists.
     */
    private var proxyMode = ""

    /**
     * Display strings that pollStatus fills. They are null when no stats exist, and the getters
     * then show "---".
     */
    private var latency: String? = null
    private var packetLoss: String? = null

    /**
     * boostRequested and autoOpenPending are set together in connect and cleared by stopBoost.
     * keepAlive decides whether OnlineService starts on connect.
     */
    private var boostRequested = false
    private var autoOpenPending = false
    private var keepAlive = false

    // 切换节点或模式时旧核心的断开不算加速结束
    private var reconnecting = false
    /**
     * coreStarted is set by resetConnection and cleared by clearBoost. coreAttached is set by
     * reset and cleared by release.
     */
    private var coreStarted = false
    private var coreAttached = false

    /**
     * boostJob runs one connect attempt and its timeout. timerJob ticks tickCount once a second.
     */
    private var boostJob: Job? = null
    private var timerJob: Job? = null

    private val gameChanged by lazy { MutableLiveData<GameInfoModel?>() }
    private val nodeChanged by lazy { MutableLiveData<NodeModel?>() }

    private val coreListener = object : VpnCoreManager.CoreStateListener {
        // WireGuard reports from its IO threads, so every state is handled on the main thread.
        override fun onStateChanged(state: BaseVpnController.VpnState, flag: Boolean, errorMsg: String?) {
            viewModelScope.launch {
                when (state) {
                    BaseVpnController.VpnState.Connected -> onBoostConnected()
                    BaseVpnController.VpnState.Disconnected -> {
                        // A state read back (flag) while a connect is under way is not a change.
                        if (!reconnecting && !(flag && connectionState != ConnectionState.CONNECTED)) onBoostStopped()
                    }
                    // Any other state is ignored here.
                    BaseVpnController.VpnState.ConnectFailed -> onBoostFailed(errorMsg)
                    else -> {}
                }
            }
        }
    }

    /**
     * 选择要加速的游戏。boostRequested 为 true 时由加速页发起连接（connect(refresh)），
     * 连接成功后可自动打开游戏；否则立即连接。
     */
    fun connect(game: GameInfoModel?, boostRequested: Boolean, refresh: Boolean) {
        // Another game ends the boost of the current one, and its node choice goes back to auto.
        if (game != null && game.id != currentGame?.id) {
            if (isBoosting()) stopBoost()
            nodeId = ""
            selectNode(null)
            onGameChanged(game)
        }
        // With boostRequested true, the caller connects later. Otherwise the connection starts
        // now.
        this.boostRequested = boostRequested
        this.autoOpenPending = boostRequested
        if (!boostRequested) connect(refresh)
    }

    /**
     * 连接当前游戏；refresh 时先从服务端游戏列表刷新游戏信息。已连接时为重新选择线路。
     */
    fun connect(refresh: Boolean) {
        if (currentGame == null) return
        // Does nothing when no game has been chosen.
        boost(if (isConnected()) ConnectionState.RECONNECT else ConnectionState.CONNECTING, refresh)
    }

    fun startBoost() {
        connect(false)
    }

    /**
     * The state is posted before the core's own Disconnected callback runs. That callback then
     * finds nothing boosting and returns, so DISCONNECTED is posted once.
     */
    fun stopBoost() {
        boostJob?.cancel()
        boostRequested = false
        autoOpenPending = false
        coreManager.stopCurrentCore()
        val wasBoosting = isBoosting()
        clearBoost()
        if (wasBoosting) postConnectionState(ConnectionState.DISCONNECTED, null)
    }

    /**
     * 心跳失败（非 VIP、VIP 过期、未授权）或通知栏关闭时结束加速，可在任意线程调用
     */
    fun stopRunner() {
        // Launching on viewModelScope moves the stop onto the main thread.
        viewModelScope.launch { stopBoost() }
    }

    /**
     * Republishes the game so observers can show the new mode, then reconnects with it.
     */
    fun switchMode(mode: String) {
        proxyMode = mode
        gameChanged.postValue(currentGame)
        connect(false)
    }

    /**
     * A null node stores "", which means the server chooses the node.
     */
    fun switchNode(node: NodeModel?) {
        nodeId = node?.idValue ?: ""
        selectNode(node)
        connect(false)
    }

    /**
     * 只更新显示的节点，不重新连接
     */
    fun selectNode(node: NodeModel?) {
        nodeInfo = node
        nodeChanged.postValue(node)
    }

    fun setKeepAlive(keepAlive: Boolean) {
        this.keepAlive = keepAlive
    }

    fun isBoostRequested(): Boolean = boostRequested

    fun setBoostRequested(boostRequested: Boolean) {
        this.boostRequested = boostRequested
    }

    fun isAutoOpenPending(): Boolean = autoOpenPending

    fun setAutoOpenPending(autoOpenPending: Boolean) {
        this.autoOpenPending = autoOpenPending
    }

    fun isConnected(): Boolean = connectionState == ConnectionState.CONNECTED

    /**
     * 连接中或已连接
     */
    fun isBoosting(): Boolean = connectionState == ConnectionState.CONNECTED ||
            connectionState == ConnectionState.CONNECTING || connectionState == ConnectionState.RECONNECT

    /**
     * A boost start time is stored while a boost runs, so this also holds in a process started
     * while the tunnel keeps running.
     */
    val isBoostActive: Boolean
        get() = KvStore.getLong(GameKeys.boostStartTimeKey, 0L) > 0L

    fun getGameInfo(): GameInfoModel? = currentGame

    fun getBoostConfig(): GameBoostConfigModel? = gameConfig

    fun getCurrentNode(): NodeModel? = nodeInfo

    /**
     * Uses the stored config's mode first, then the mode last chosen here.
     */
    fun getProxyMode(): String = gameConfig?.proxyModeValue ?: proxyMode

    fun getGameChanged(): LiveData<GameInfoModel?> = gameChanged

    fun getNodeChanged(): LiveData<NodeModel?> = nodeChanged

    /**
     * 延迟与丢包（延迟的毫秒数，丢包百分数）
     */
    fun getSpeedStats(): LiveData<SwapPair<String?, String?>> = statusLiveData

    /**
     * 已加速的秒数
     */
    fun getBoostTime(): LiveData<Int> = tickCount

    fun getDelayText(): String = latency ?: "---"

    fun getLossText(): String = packetLoss ?: "---"

    /**
     * Attaches to both cores and reads their state back. A boost stored by an earlier process is
     * restored first, so a tunnel still running is shown with its game.
     */
    fun reset() {
        // Restores the game and mode from the stored config only when a boost start time exists
        // and no game is set.
        if (currentGame == null && isBoostActive) {
            KvStore.getString(GameKeys.boostConfigKey)?.let {
                gameConfig = Gson().fromJson(it, GameBoostConfigModel::class.java)
                currentGame = gameConfig?.game
                proxyMode = gameConfig?.proxyModeValue ?: ""
            }
        }
        // The listener is attached once until release clears the flag.
        if (coreAttached) return
        coreAttached = true
        coreManager.setCoreStateListener(coreListener)
        // Resuming both cores makes them read their state back and report it through coreListener.
        coreManager.switchCore(coreType())
    }

    /**
     * 加速页打开时同步状态：连接核心并重新发出游戏与节点
     */
    fun syncState() {
        reset()
        gameChanged.postValue(currentGame)
        nodeChanged.postValue(nodeInfo)
    }

    /**
     * The next boost or reset attaches the listener again.
     */
    fun release() {
        coreAttached = false
        coreManager.releaseCores()
    }

    private fun coreType() = if (getProxyMode() == "mode1") BaseVpnController.VpnType.WireGuard else BaseVpnController.VpnType.Leaf

    private fun boost(state: ConnectionState, refresh: Boolean) {
        // A new attempt replaces any running one, including its pending timeout.
        boostJob?.cancel()
        // The cores report only to an attached listener.
        if (!coreAttached) reset()
        // The state is set before launching, so checkAvailable in connectBoost sees this attempt
        // as live.
        postConnectionState(state, null)
        boostJob = viewModelScope.launch {
            // The node id is passed as profileToken and the proxy mode as selectedNode.
            connectBoost(refresh, currentGame, nodeId, proxyMode)
            // connectBoost returns once the request is done. The core may still be connecting, so
            // the state is checked after it returns.
            when (connectionState) {
                // The old tunnel of a failed reconnect goes down with it.
                ConnectionState.CONNECT_FAILED -> {
                    coreManager.stopCurrentCore()
                    clearBoost()
                }
                ConnectionState.CONNECTING, ConnectionState.RECONNECT -> {
                    // After 30 s with no Connected or failure callback, the attempt times out. A
                    // callback that arrives within that time changes the state, and the check
                    // below then does nothing.
                    delay(CONNECT_TIMEOUT_MS)
                    if (connectionState == ConnectionState.CONNECTING || connectionState == ConnectionState.RECONNECT) {
                        handleBoostTimeout()
                        clearBoost()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The game is read again from the server's list so that its modes and tips are current; the
     * given copy is used when the list cannot be fetched or no longer holds it.
     */
    private suspend fun refreshGame(game: GameInfoModel): GameInfoModel? {
        // After the sync, the game is looked up by id in the server list. The caller's copy is the
        // fallback.
        GameBoostManager.getInstance().syncGames()
        return GameBoostManager.getInstance().serverGames.firstOrNull { it.id == game.id } ?: game
    }

    private fun onGameChanged(game: GameInfoModel) {
        currentGame = game
        gameChanged.postValue(game)
    }

    /**
     * False once the attempt was stopped (or replaced) while it waited.
     */
    private fun checkAvailable(): Boolean =
        connectionState == ConnectionState.CONNECTING || connectionState == ConnectionState.RECONNECT

    /**
     * A running core is stopped before a new config starts; its going down is part of the switch.
     * A running Leaf core that stays Leaf is kept: it reloads the new config (GameTunnelHandler).
     */
    private fun resetConnection(type: BaseVpnController.VpnType) {
        // Example: Leaf running and Leaf requested keeps the core; WireGuard running and Leaf
        // requested stops it first.
        if (coreStarted && !(type == BaseVpnController.VpnType.Leaf && coreType() == type)) {
            // This makes coreListener ignore the Disconnected that the old core reports.
            reconnecting = true
            coreManager.stopCurrentCore()
        }
        coreStarted = true
    }

    /**
     * Stores the config: for the heart beats (ConfigStore) and for a later process (KvStore).
     */
    private fun applyConfig(config: GameBoostConfigModel?) {
        // Null configs are skipped. Otherwise the config goes to ConfigStore for the heartbeat and
        // to KvStore as JSON for reset to restore.
        if (config == null) return
        ConfigStore.saveGameConfig(
            HbGameConfigModel(config.nodeIdValue, config.game.id, "global", config.proxyModeValue, 6)
        )
        KvStore.putString(GameKeys.boostConfigKey, Gson().toJson(config))
        nodeChanged.postValue(nodeInfo)
        gameChanged.postValue(currentGame)
    }

    private fun onBoostConnected() {
        reconnecting = false
        // WireGuard reports UP twice (its backend and its tunnel); the second changes nothing.
        if (connectionState == ConnectionState.CONNECTED && timerJob?.isActive == true) return
        // A start time kept from an earlier connect is reused. Example: a start 90 s ago seeds
        // tickCount with 90.
        var startTime = KvStore.getLong(GameKeys.boostStartTimeKey, 0L)
        if (startTime <= 0L) {
            startTime = System.currentTimeMillis()
            KvStore.putLong(GameKeys.boostStartTimeKey, startTime)
        }
        tickCount.postValue(((System.currentTimeMillis() - startTime) / 1000).toInt())
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                incrementTick()
            }
        }
        connectJob?.cancel()
        // Pinging starts only when the config yields a host and port.
        gameConfig?.getHostPort()?.let { target ->
            val pingConfig = ConfigManager.getInstance().buildAccountInfo(true)
            connectJob = viewModelScope.launch { pollStatus(target, pingConfig) }
        }
        if (keepAlive) startOnlineService()
        postConnectionState(ConnectionState.CONNECTED, null)
    }

    /**
     * Core disconnects that arrive when nothing is boosting change nothing.
     */
    private fun onBoostStopped() {
        if (!isBoosting()) return
        boostJob?.cancel()
        clearBoost()
        postConnectionState(ConnectionState.DISCONNECTED, null)
    }

    /**
     * A null message falls back to the generic retry text.
     */
    private fun onBoostFailed(message: String?) {
        boostJob?.cancel()
        clearBoost()
        postConnectionState(
            ConnectionState.CONNECT_FAILED,
            message ?: BaseApp.app.getString(R.string.game_boost_failed_retry)
        )
    }

    /**
     * connectionState is not changed here; each caller posts the state that follows.
     */
    private fun clearBoost() {
        reconnecting = false
        coreStarted = false
        timerJob?.cancel()
        connectJob?.cancel()
        stopOnlineService()
        KvStore.remove(GameKeys.boostStartTimeKey)
        KvStore.remove(GameKeys.boostConfigKey)
        latency = null
        packetLoss = null
        statusLiveData.postValue(SwapPair(null, null))
        tickCount.postValue(0)
    }

    /**
     * pollStatus passes the second value of the ping result here.
     */
    private fun updateHostText(loss: String) {
        packetLoss = loss
    }

    /**
     * pollStatus passes the scaled ping here.
     */
    private fun updateLossText(delay: String) {
        latency = delay
    }

    /**
     * The field is set at once, then the event goes out on the LiveEventBus.
     */
    private fun postConnectionState(state: ConnectionState, message: String?, code: Int? = null) {
        connectionState = state
        LiveEventBus.get(BoostStateEvent::class.java).post(BoostStateEvent(state, message, code))
    }

    private fun startOnlineService() {
        val context = BaseApp.appContext
        val intent = Intent(context, OnlineService::class.java)
        // From Android O onward, a service started from the background must be started as a
        // foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    private fun stopOnlineService() {
        val context = BaseApp.appContext
        context.stopService(Intent(context, OnlineService::class.java))
    }
}
