/*
 * Holds the app's speed-mode state as one lazily created, thread-safe singleton: the
 * server-supplied mode config, the light-mode node list and the selected light node, node
 * categories, and the chosen connection line. Refreshes run on a private coroutine scope in a
 * fixed order (login, config, light nodes, categories) and are throttled through the refreshing
 * flag and lastRefreshTime. Fetched categories are flattened into nodeList, and each node gets a
 * measured ping time. The ping results are then uploaded as JSON. Selections and config are cached
 * in fields and also written to KvStore, so the getters can restore them after a restart.
 */
package app.proxy

import app.channel.AnalyticsTracker
import app.config.ForumCache
import app.config.StartupGate
import app.event.DualFlagEvent
import app.event.FlagEvent
import app.model.LightNodeModel
import app.model.NodeCategoryModel
import app.model.NodeModel
import app.model.SpeedModeConfigModel
import app.net.result.ApiResult
import app.node2.NodePingModel
import speed.SpeedConnector
import app.util.decryptPrivate
import app.util2.DateFormatter
import app.util3.Logger
import app.utils.PingTester
import account.AccountManager
import ad.reward.SettingsRepository
import app.prefs.KvStore
import com.jeremyliao.liveeventbus.LiveEventBus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.locks.ReentrantLock
import kotlin.LazyThreadSafetyMode

class SpeedModeManager {
    /**
     * Stamped only by successful light-node or category loads; requestRefresh skips non-forced
     * calls while this is recent.
     */
    private var lastRefreshTime: Long = 0

    /**
     * Set by requestRefresh and refreshAsync before launching, and cleared by the load callbacks,
     * so overlapping non-forced loads are rejected.
     */
    private var refreshing: Boolean = false

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val service by lazy { SettingsRepository() }

    private var categories = listOf<NodeCategoryModel>()

    private var lightModeNodes = listOf<LightNodeModel>()

    private var lightModeNode: LightNodeModel? = null

    /**
     * Flattened copy of every category's nodes, rebuilt under mutex before pinging; the ping times
     * are written onto these same NodeModel objects.
     */
    private val nodeList = ArrayList<NodeModel>()

    private var pendingNode: NodeModel? = null

    private var chosenNode: NodeModel? = null

    private var useLightMode = false

    /**
     * Whether the auto (balanced) line switch is on; it starts from the saved connect type.
     */
    var autoLineSelected: Boolean = getConnectType() == TYPE_DIRECT

    /**
     * The node the auto line connected to last, from node/random.
     */
    var autoNode: NodeModel? = null

    /**
     * Loaded lazily from KvStore by getSpeedModeConfig; replaced in memory only by
     * saveSpeedModeConfig with init true or by setSpeedModeConfig.
     */
    private var speedModeConfig: SpeedModeConfigModel? = null

    private val lock = ReentrantLock()

    /**
     * Guards nodeList between pingAllNodes and getPingResult. Mutex is not reentrant, so
     * getPingResult must lock it only after isConnectionAvailable has returned, because that call
     * locks it inside pingAllNodes.
     */
    private val mutex = Mutex(false)
    //更新配置
    private suspend fun updateSpeedModeConfig(init: Boolean) {
        // On success the config is always persisted, but it replaces the in-memory copy only when
        // a connection is up and init is set. On failure, a fallback is written only when no
        // config exists yet; the middle argument becomes 1 or 2 depending on StartupGate and
        // account expiry.
        when (val data = service.defaultLightModeState()){
            is ApiResult.Success -> {
                val data = data.data
                saveSpeedModeConfig(data, SpeedConnector.instance.isConnected && init)
                Logger.info("TAG_SPEED_MODE", "service update success-$data")
            }
            is ApiResult.Failure -> {
                val error = data.error
                AnalyticsTracker.logError("node_light_mode_error",error)
                if (getSpeedModeConfig() == null) {
                    val fallbackConfig =
                        if (!StartupGate.isVersionExcluded() && !AccountManager.instance.isExpired()) {
                            SpeedModeConfigModel(false, 1, true)
                        } else {
                            SpeedModeConfigModel(false, 2, true)
                        }
                    Logger.info("TAG_SPEED_MODE", "service update failed-$fallbackConfig")
                    saveSpeedModeConfig(fallbackConfig, true)
                }
            }
        }
    }

    /**
     * The JSON is always written, while memory changes only with init, so getSpeedModeConfig can
     * keep returning an older cached value until the field is reset.
     */
    fun saveSpeedModeConfig(
        config: SpeedModeConfigModel,
        init: Boolean = false
    ) {
        if (init) {
            Logger.info("TAG_SPEED_MODE", "update local run mode config-$config")
            speedModeConfig = config
        }
        KvStore.putString("key_speed_mode_config", Gson().toJson(config))
    }

    fun getSpeedModeConfig(): SpeedModeConfigModel? {
        // Gson returns null for an empty string and parse errors are swallowed, so a missing or
        // bad value leaves the field null and each later call retries.
        if (speedModeConfig == null) {
            val json = KvStore.getStringOrDefault("key_speed_mode_config", "")
            try {
                speedModeConfig = Gson().fromJson(json, SpeedModeConfigModel::class.java)
            } catch (e: Exception) {
            }
        }
        return speedModeConfig
    }

    //加载轻节点
    private suspend fun loadNodes() {
        // The first callback takes a possibly null list and applies only non-null ones. The second
        // handles the network result: only success stamps lastRefreshTime, and refreshing is
        // cleared either way.
        service.observeLightModes({
            if (it != null) {
                setLightModeNodes(it)
            }
        }, { data ->
            when (data) {
                is ApiResult.Success -> {
                    setLightModeNodes(data.data)
                    lastRefreshTime = System.currentTimeMillis()
                }

                is ApiResult.Failure -> {
                    LiveEventBus.get(DualFlagEvent::class.java).post(DualFlagEvent(true, false))
                }
            }
            setRefreshing(false)
        })
    }

    suspend fun refreshLightModeNodes() {
        // A failure leaves the light-node list, refreshing and lastRefreshTime unchanged.
        when (val data = service.fetchLightModes()){
            is ApiResult.Success -> {
                setLightModeNodes(data.data)
            }
            is ApiResult.Failure -> {}
        }
    }

    //加载节点
    private suspend fun loadCategories(callback: Boolean = true) {
        fetchCategories(callback)
    }

    fun setPendingNode(node: NodeModel?) {
        pendingNode = node
    }

    fun setChosenNode(node: NodeModel?) {
        chosenNode = node
        // Connect type 3 (TYPE_AUTO) when the node's type is unset, otherwise 2 (TYPE_RELAY); a
        // null node also gives 2 and is stored as the JSON null.
        saveConnectType(if (node != null && node.isTypeUnset()) 3 else 2)
        KvStore.putString("key_choose_node_line", Gson().toJson(chosenNode))
    }

    //设置是否开启轻节点
    fun setUseLightMode(isUse: Boolean) {
        useLightMode = isUse
    }

    fun setLightModeNode(node: LightNodeModel?) {
        lightModeNode = node
        KvStore.putString("key_speed_light_mode_node", Gson().toJson(lightModeNode))
    }

    fun saveConnectType(connectType: Int) {
        KvStore.putInt("key_speed_connect_type", connectType)
    }

    private fun rebuildNodeList() {
        // Uses category.nodes in category order, whereas findNodeById reads category.allNodes.
        nodeList.clear()
        categories.forEach { category ->
            nodeList.addAll(category.nodes)
        }
    }

    private suspend fun pingAllNodes() {
        // The mutex is held across rebuild, concurrent pings and upload, so getPingResult never
        // reads a half-filled list. Every node is pinged in its own async child, and awaitAll
        // rethrows the first failure.
        withContext(Dispatchers.IO) {
            mutex.lock()
            try {
                rebuildNodeList()
                val jobs = nodeList.map { node ->
                    async {
                        pingNode(node)
                    }
                }
                val results = jobs.awaitAll()
                Logger.info("TAG_PING", "complete$results")
                uploadPingNodes()
            } finally {
                mutex.unlock()
            }
        }
    }

    //ping单个节点
    private suspend fun pingNode(node: NodeModel): Int {
        return withContext(Dispatchers.IO) {
            var pingTime = -1
            val hosts = node.ipRaw.decryptPrivate().split(":")
            if (hosts.size >= 2) {
                Logger.info("TAG_PING--", hosts.toString())
                pingTime = PingTester.pingPort(hosts[0], hosts[1].toInt())
            }
            node.pingTime = pingTime
            pingTime
        }
    }

    suspend fun getPingResult(): String {
        // Returns "" when the node fetch fails or no node has an id. Otherwise it returns the JSON
        // built after isConnectionAvailable has fetched, pinged and uploaded.
        return withContext(Dispatchers.Default) {
            var pintStr = ""
            val isSuccess = isConnectionAvailable()
            if (!isSuccess) {
                return@withContext pintStr
            }
            mutex.lock()
            buildPingParams()?.let {
                pintStr = it
            }
            mutex.unlock()
            pintStr
        }
    }

    private fun buildPingParams(): String? {
        val pingNodeLists = mutableListOf<NodePingModel>()
        // Nodes with an empty idRaw are skipped. For example, nodes with ids "a" (ping 35) and ""
        // give one entry with pingTime "35" and id "a"; no entries gives null.
        nodeList.forEach { node ->
            val id = node.idRaw
            if (id.length > 0) {
                pingNodeLists.add(NodePingModel(node.pingTime.toString(), id))
            }
        }
        if (pingNodeLists.size > 0) {
            return Gson().toJson(pingNodeLists)
        }
        return null
    }

    private suspend fun uploadPingNodes() {
        val pingStr = buildPingParams()
        // Nothing is sent when no node has an id.
        if (pingStr == null || pingStr.isEmpty()) {
            return
        }
        service.sendServerPing(pingStr)
    }

    fun findNodeById(id: String): NodeModel? {
        // Only the first node of each category's allNodes is checked, matched on categoryIdRaw
        // rather than its own id and required to have an unset type; the first matching category
        // wins.
        for (category in categories) {
            if (category.allNodes.isNotEmpty()) {
                val node = category.allNodes.first()
                if ((node.categoryIdRaw == id) && node.isTypeUnset()) {
                    return node
                }
            }
        }
        return null
    }

    fun createDefaultNode(category: NodeCategoryModel): NodeModel {
        return NodeModel(
            category.id,
            "",
            "",
            category.id,
            "",
            "",
            1,
            "",
            -1
        )
    }

    //检查链接可用
    private suspend fun isConnectionAvailable(): Boolean {
        // On success it stores the categories, then suspends through pinging and upload before
        // posting DualFlagEvent(false). A failure changes no state.
        when (val result = service.fetchSpeedNodes()){
            is ApiResult.Success -> {
                val data = result.data
                setCategories(data)
                pingAllNodes()
                LiveEventBus.get(DualFlagEvent::class.java).post(DualFlagEvent(false))
                return true
            }
            is ApiResult.Failure -> {
                return false
            }
        }
    }

    fun isConfigEnabled(): Boolean {
        // Treated as enabled when no config is stored at all.
        return getSpeedModeConfig()?.isDefaultFlagValue() ?: true
    }

    fun isConfigMissing(): Boolean {
        return getSpeedModeConfig() == null
    }

    fun isTrialExpired(): Boolean {
        return false;
    }

    fun isLocalNodeMode(): Boolean {
        return false
    }

    fun isLocked(): Boolean {
        return false
    }

    fun refreshIfNeeded() {
        // Forced only when no categories are loaded; otherwise the 60-second throttle applies.
        requestRefresh(getCategories().isEmpty())
    }

    fun requestRefresh(
        isRefresh: Boolean = false,
        init: Boolean = false,
        callback: Boolean = true
    ) {
        // A non-forced call returns while a refresh is running or while DateFormatter.isWithin
        // reports lastRefreshTime inside 60000 ms. A forced call skips both checks, including the
        // refreshing check.
        if (!isRefresh && (refreshing || DateFormatter.isWithin(
                lastRefreshTime,
                60000
            ))
        ) {
            return
        }
        // Set before launch, so a second call arriving before the coroutine starts is rejected.
        refreshing = true
        scope.launch {
            AccountManager.instance.ensureLogin()
            updateSpeedModeConfig(init)
            Logger.info("TAG_SPEED_MODE", "切换模式：请求节点信息")
            // Light-mode lines first, so light mode can connect and be offered in the settings.
            loadNodes()
            // Category loading runs after light-node loading in the same coroutine.
            loadCategories(callback)
        }
    }

    fun refreshAsync(lineRefresh: Boolean = false) {
        // Unlike requestRefresh, this has no time throttle. lineRefresh uses the observing
        // category load; otherwise it does the direct fetch, ping and upload. The refreshing flag
        // is cleared when either finishes.
        if (refreshing) {
            return
        }
        refreshing = true
        scope.launch {
            if (lineRefresh) {
                fetchCategories()
            } else {
                isConnectionAvailable()
            }
            setRefreshing(false)
        }
    }

    fun switchSpeedMode(enabled: Boolean) {
        // Enabled maps to SpeedMode.DEFAULT, disabled to OVERRIDE. FlagEvent is posted before the
        // forced refresh, which bypasses both throttle checks.
        if (enabled) {
            ForumCache.setSpeedLightMode(ForumCache.SpeedMode.DEFAULT)
        } else {
            ForumCache.setSpeedLightMode(ForumCache.SpeedMode.OVERRIDE)
        }
        LiveEventBus.get(FlagEvent::class.java).post(FlagEvent(enabled))
        requestRefresh(true)
    }

    // 公开访问器
    fun getPendingNode(): NodeModel? = pendingNode

    fun getChosenNode(): NodeModel? {
        // Restored from KvStore on first use; an absent or unparsable value stays null and is
        // retried on the next call.
        if (chosenNode == null) {
            val json = KvStore.getStringOrDefault("key_choose_node_line", "")
            try {
                chosenNode = Gson().fromJson(json, NodeModel::class.java)
            } catch (e: Exception) {
            }
        }
        return chosenNode
    }
    fun isUseLightMode(): Boolean = useLightMode

    fun getLightModeNode(): LightNodeModel? {
        if (lightModeNode == null) {
            val json = KvStore.getStringOrDefault("key_speed_light_mode_node", "")
            lightModeNode = Gson().fromJson(json, LightNodeModel::class.java)
        }
        return lightModeNode
    }

    @Synchronized
    fun getLightModeNodes(): List<LightNodeModel> {
        if (lightModeNodes.isEmpty()){
            val datas = service.readLightModes()
            if (datas!=null){
                lightModeNodes = datas
            }
        }
        return lightModeNodes
    }

    fun getConnectType(): Int {
        // Defaults to 1 (TYPE_DIRECT) when nothing has been saved, which makes autoLineSelected
        // start true.
        return KvStore.getInt("key_speed_connect_type", 1)
    }

    fun isRefreshing(): Boolean = refreshing

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun setSpeedModeConfig(config: SpeedModeConfigModel?) {
        speedModeConfig = config
    }

    private suspend fun fetchCategories(callback: Boolean = false) {
        // The first callback applies only non-empty lists. On success, DualFlagEvent(false) is
        // posted before and after pinging, then lastRefreshTime is stamped and refreshing cleared;
        // failure posts DualFlagEvent(false, false).
        service.observeSpeedNodes(
            callback,
            {
                if (it!=null) {
                    if (it.isNotEmpty()){
                        setCategories(it)
                        LiveEventBus.get(DualFlagEvent::class.java).post(DualFlagEvent(false))
                    }
                }
            },
            { data ->
                when (data) {
                    is ApiResult.Success -> {
                        val list = data.data
                        setCategories(list)
                        LiveEventBus.get(DualFlagEvent::class.java).post(DualFlagEvent(false))
                        pingAllNodes()
                        LiveEventBus.get(DualFlagEvent::class.java)
                            .post(DualFlagEvent(false))
                        lastRefreshTime = System.currentTimeMillis()
                        setRefreshing(false)
                        setRefreshing(false)
                    }

                    is ApiResult.Failure -> {
                        LiveEventBus.get(DualFlagEvent::class.java)
                            .post(DualFlagEvent(false, false))
                        setRefreshing(false)
                    }
                }
            }
        )
    }

    @Synchronized
    fun getCategories(): List<NodeCategoryModel> = categories

    @Synchronized
    private fun setLightModeNodes(list: List<LightNodeModel>) {
        lightModeNodes = list
        if (list.isNotEmpty()) {
            val node = getLightModeNode()
            if (node == null) {
                if (list.isNotEmpty() && list[0].is_default){
                    setLightModeNode(list[0])
                }
                if (getLightModeNode()==null){
                    setLightModeNode(list.first())
                }
            }
        }
        LiveEventBus.get(DualFlagEvent::class.java).post(DualFlagEvent(true))
    }

    @Synchronized
    private fun setCategories(list: List<NodeCategoryModel>) {
        categories = list
    }

    /**
     * The type constants are the values stored under key_speed_connect_type: 1 is the default, and
     * setChosenNode writes 2 or 3. The instance is created once under a synchronized lazy.
     */
    companion object {
        const val TYPE_NONE: Int = 0
        //直连
        const val TYPE_DIRECT: Int = 1
        //中转
        const val TYPE_RELAY: Int = 2
        const val TYPE_AUTO: Int = 3

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SpeedModeManager()
        }

        val instance: SpeedModeManager get() = instanceLazy.value
    }
}
