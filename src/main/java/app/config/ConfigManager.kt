/*
 * Keeps the app's remote configuration in one process-wide instance, backed by an in-memory copy
 * and a key-value store. init and loadChannelList run on an IO coroutine scope and wait for
 * RuleManager.loadRules before calling RemoteApi. init saves the fetched ConfigModel and then
 * calls refreshConfig, which is also reached through fetchConfig and which passes the token
 * response to CashierUpdater and RemoteConfig before notifying the listener. Getters read the
 * cached ConfigModel and parse JSON strings held in its fields with Gson. When a value is missing
 * or fails to parse, they fall back to built-in defaults or null.
 */
package app.config

import android.content.Context
import android.util.Log
import app.billing.BillingManager
import app.cashier.CashierUpdater
import app.config2.AccountInfo
import app.config2.ConfigModel
import app.config2.ConfigUrl
import app.config2.NodePingConfigBean
import app.config2.VersionResponse
import app.config3.ApiConfig
import app.net.result.ApiResult
import app.prefs.KvStore
import app.remote.RemoteApi
import app.rules.RuleManager
import app.util2.ClipboardHelper
import app.util2.DateFormatter
import app.util3.Logger
import app.utils.ChannelUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.base.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 应用配置管理器
 */
class ConfigManager {

    // 内存缓存的配置对象
    private var cachedConfig: ConfigModel? = null

    // 缓存的链接配置
    private var adConfig: ConfigUrl? = null

    // 渠道列表
    private var channels: List<String>? = null

    // 上次拉取配置的时间戳
    private var lastFetchTime: Long = 0

    // 是否正在拉取配置
    private var isFetching = false

    // 配置变更监听器
    private var listener: ConfigChangeListener? = null

    // 协程作用域（使用SupervisorJob避免整个作用域被取消）
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 懒加载远程API客户端
    private val apiClientLazy = lazy { RemoteApi() }

    private val apiClient: RemoteApi
        get() = apiClientLazy.value

    // 默认隐私政策URL
    private val policyUrl = "https://ost.app.example/policy/policy.html"

    // 默认服务协议URL
    private val serviceUrl = "https://ost.app.example/policy/service.html"

    // 默认文件基础URL
    private val defaultFileBaseUrl = "https://file.app.example/"

    /**
     * 获取渠道列表
     */
    fun getChannelsList(): List<String>? {
        return channels
    }

    /**
     * 设置渠道列表
     */
    fun setChannelsList(list: List<String>?) {
        channels = list
    }

    /**
     * 拉取并应用远程配置
     */
    fun fetchConfig() {
        // Returns at once; refreshConfig may then skip the network when the last success is recent
        // or a refresh is already running.
        scope.launch {
            refreshConfig()
        }
    }

    /**
     * 获取远程配置值
     * @param key 配置键
     * @return 配置值
     */
    suspend fun fetchRemoteValue(key: String): String? {
        // Any result other than ApiResult.Success yields null, so callers cannot tell a failed
        // request from a missing value.
        val result = apiClient.fetchDetail(key)
        return if (result is ApiResult.Success) {
            result.data
        } else {
            null
        }
    }

    /**
     * Subclassing TypeToken keeps the List<String> element type available at runtime, which Gson
     * needs to build a typed list despite generic erasure.
     */
    private class ChannelListType : TypeToken<List<String>>()

    /**
     * 保存配置到本地存储
     */
    @Synchronized
    fun saveConfig(config: ConfigModel?) {
        /**
         * The memory copy is replaced before writing, so getConfig returns the new object without
         * reading storage again. adConfig is not cleared here and keeps its earlier parsed value.
         */
        cachedConfig = config
        val json = Gson().toJson(cachedConfig)
        KvStore.instance.putString("key_config_data", json)
    }

    /**
     * 获取本地存储的配置
     */
    @Synchronized
    fun getConfig(): ConfigModel? {
        // Storage is read only while the memory copy is null, so after a load, later calls do not
        // touch the store until saveConfig replaces the copy.
        if (cachedConfig == null) {
            val data = KvStore.instance.getStringOrDefault("key_config_data", "")
            cachedConfig = Gson().fromJson(data, ConfigModel::class.java)
        }
        return cachedConfig
    }

    /**
     * 获取链接配置
     */
    fun getAdConfig(): ConfigUrl? {
        if (adConfig == null) {
            // Parsed at most once while the result is non-null; later config saves do not change
            // it unless setAdConfig replaces it.
            adConfig = getConfig()?.urls?.value.let {
                Gson().fromJson(it, ConfigUrl::class.java)
            }
        }
        return adConfig
    }

    /**
     * 设置链接配置
     */
    fun setAdConfig(config: ConfigUrl?) {
        adConfig = config
    }

    /**
     * 获取隐私政策URL，未配置时返回默认值
     */
    fun getPolicyUrl(): String {
        val url = getAdConfig()?.policy
        // An empty string counts as missing, so both null and "" fall back to the built-in
        // address.
        return if (url.isNullOrEmpty()) policyUrl else url
    }

    /**
     * 获取服务协议URL，未配置时返回默认值
     */
    fun getServiceUrl(): String {
        val url = getAdConfig()?.service
        return if (url.isNullOrEmpty()) serviceUrl else url
    }

    /**
     * 保存广告页配置
     */
    private fun saveAdPage(adPage: String?) {
        // Null or empty values are dropped, so CashierUpdater only receives a real ad page value.
        if (adPage.isNullOrEmpty()) return
        CashierUpdater.instance.updateCountdownForConfig(adPage)
    }

    /**
     * 获取渠道标识
     */
    fun getChannelKey(): String {
        var channelKey = KvStore.instance.getStringOrDefault("key_config_channel", "")
        // An empty stored key, including an empty capture saved from the clipboard, falls through
        // to a built value: the channel, a bar, the xMRType result and a trailing bar.
        if (channelKey.isEmpty()) {
            channelKey =
                ChannelUtils.getChannel(BaseApp.appContext) + "|" + BaseApp.app.xMRType() + "|"
        }
        return channelKey
    }

    /**
     * 获取配置中的标识URL
     */
    fun getIdentifyUrl(): String? {
        return getConfig()?.identifyURL
    }

    /**
     * Call order matters: the listener is stored first so refreshConfig can reach it, and the
     * clipboard check runs on the calling thread before any network work starts.
     */
    fun init(context: Context, callback: ConfigChangeListener) {
        listener = callback

        // 检查剪切板中的渠道信息
        checkClipboardChannel(context)

        scope.launch {
            val ruleManager = RuleManager()
            ruleManager.loadRules {
                Log.d("TAG_URL", "执行配置请求-" + ApiConfig.instance.getPreferenceBaseUrl())
                // The config request waits until loadRules invokes this block. refreshConfig still
                // runs when the fetch fails, using whatever config was saved earlier.
                val configResult = apiClient.fetchConfig()
                if (configResult is ApiResult.Success) {
                    saveConfig(configResult.data)
                }
                refreshConfig()
            }
        }
    }

    /**
     * 拉取渠道列表并交给支付模块
     */
    fun loadChannelList(context: Context) {
        scope.launch {
            val ruleManager = RuleManager()
            ruleManager.loadRules {
                Log.d("TAG_URL", "执行配置请求-" + ApiConfig.instance.getPreferenceBaseUrl())
                val listResult = apiClient.fetchChannelList()
                if (listResult is ApiResult.Success) {
                    setChannelsList(listResult.data)
                    // Only a successful fetch reaches billing, and the list just set is passed on
                    // with false as the third argument.
                    BillingManager.instance.initialize(context, getChannelsList()!!, false)
                }
            }
        }
    }

    /**
     * 获取文件基础URL
     * @return 文件基础URL
     */
    fun getFileBaseUrl(): String {
        // Read from RemoteConfig, which refreshConfig fills, not from the cached ConfigModel.
        return RemoteConfig.instance.fileUpload ?: defaultFileBaseUrl
    }

    /**
     * 获取广告页URL
     * @return 广告页URL
     */
    fun getAdPage(): String? {
        return getAdConfig()?.consumer
    }

    /**
     * 获取配置中的时间值
     * @return 时间值（毫秒）
     */
    val intervalMillis: Long get() {
        // The stored value is taken as seconds, so "3600" becomes 3,600,000 ms; a missing value
        // gives 0.
        val lastSendTime = getConfig()?.policyLastUpdateTime?.value
            ?.toLong() ?: 0L
        return lastSendTime * 1000 // 转换为毫秒
    }

    /**
     * 获取广告服务器URL
     * @return 广告服务器URL
     */
    fun getAdServerUrl(): String? {
        return getAdConfig()?.repairOrder
    }

    /**
     * 检查用户是否在渠道列表中
     * @return 是否在渠道列表中
     */
    fun isInChannelList(): Boolean {
        val jsonData = getConfig()?.disableManualUpgradeChannel?.value
        val channelList = try {
            // A malformed list is logged and treated like an empty one, so any parse failure or
            // empty list gives false. Matching is an exact string comparison against the current
            // channel.
            Gson().fromJson<List<String>>(jsonData, ChannelListType().type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (channelList.isNullOrEmpty()) {
            return false
        }

        // 获取当前应用的渠道
        val currentChannel = ChannelUtils.getChannel(BaseApp.appContext)
        return channelList.contains(currentChannel)
    }

    /**
     * 解析时长配置
     * @return Pair<数值, 单位>，解析失败时返回 (3, "d")
     */
    fun parseVersion(): Pair<Int, String> {
        val sealValue = getConfig()?.registerGiftDuration?.value
        if (sealValue.isNullOrEmpty()) {
            return Pair(3, "d")
        }

        // The duration string comes from the nested detail.version field. "7d" gives (7, "d") and
        // "12h" gives (12, "h"), while "30" leaves the unit empty and falls back to (3, "d").
        return try {
            val decodeVersion = Gson().fromJson<VersionResponse>(sealValue, VersionResponse::class.java)
            val versionStr = decodeVersion.detail?.version

            if (versionStr.isNullOrEmpty()) {
                return Pair(3, "d")
            }

            val regex = Regex("(\\d+)(\\w*)")
            val matchResult = regex.matchEntire(versionStr)

            val daysStr = matchResult?.groupValues?.get(1)
            val unit = matchResult?.groupValues?.get(2)

            if (daysStr.isNullOrEmpty() || unit.isNullOrEmpty()) {
                return Pair(3, "d")
            }

            // A digit run too large for Int throws here, and the catch returns the default pair.
            val days = daysStr.toInt()
            Pair(days, unit)
        } catch (e: Exception) {
            Pair(3, "d")
        }
    }

    private suspend fun refreshConfig() {
        // 检查配置是否需要刷新（间隔4小时）
        if (DateFormatter.isWithin(lastFetchTime, 14400000L)) return
        // The flag is checked and set under the instance lock so two concurrent callers cannot
        // both start a request. The finally block clears it even when the request throws.
        synchronized(this) {
            if (isFetching) return
            isFetching = true
        }

        try {
            val authResult = apiClient.fetchToken()
            if (authResult is ApiResult.Success) {
                val json = JSONObject(authResult.data)

                // 更新广告配置
                val adPage = json.remove("ad_page")
                saveAdPage(adPage?.toString())

                // 保存其余配置
                val configStore = RemoteConfig.instance
                val updatedConfig = json.toString()
                configStore.updateConfig(updatedConfig)

                listener?.onConfigChanged()
                // The timestamp is set only after a successful update, so a failed request leaves
                // the interval check open and the next call tries again.
                lastFetchTime = System.currentTimeMillis()
            } else if (authResult is ApiResult.Failure) {
                val throwable = authResult.error.cause
                Logger.log("TAG_A_E", throwable?.message.toString())
            }
        } finally {
            synchronized(this) { isFetching = false }
        }
    }

    /**
     * 构建账户信息
     * @param shouldSwitch true reads the game's ping flag (ap.android_game) instead of ap.android
     * @return 账户信息，解析失败时返回null
     */
    fun buildAccountInfo(shouldSwitch: Boolean = false): AccountInfo? {
        val nodeData = getConfig()?.nd?.value
        if (nodeData.isNullOrEmpty()) return null
        return try {
            // A null parse result throws at !! and, like any malformed node data, is caught and
            // turned into null.
            val nodeConfig: NodePingConfigBean =
                Gson().fromJson(nodeData, NodePingConfigBean::class.java)!!
            val factors = nodeConfig.pp.android
            // shouldSwitch selects the game flag; the same factors apply to both.
            val enabled = if (shouldSwitch) nodeConfig.ap.android_game else nodeConfig.ap.android
            AccountInfo(
                isPingEnabled = enabled, pingFactorA = factors.l, pingFactorB = factors.s, pingFactorC = factors.p
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检查剪切板中的渠道信息
     */
    private fun checkClipboardChannel(context: Context) {
        val clipboardData = ClipboardHelper.getItems(context)
        Logger.log("TAG_CLIP", "clipboard data-$clipboardData")

        if (clipboardData.isNotEmpty()) {
            // The whole clipboard item must be "dorvetor#[register:X]#dorvetor". The lazy group
            // captures X, which may be empty.
            val pattern = Regex("initap#\\[register:(.*?)]#initap")

            for (item in clipboardData) {
                Logger.log("TAG_CLIP", item)

                // Items are checked in clipboard order. The first one that matches the pattern in
                // full stores its captured text as the channel key, clears the clipboard and ends
                // the loop.
                val matchResult = pattern.matchEntire(item)
                if (matchResult != null) {
                    Logger.log("TAG_CLIP", matchResult.groupValues[1])
                    KvStore.instance.putString("key_config_channel",
                        matchResult.groupValues[1])
                    ClipboardHelper.copy(context, "")
                    break
                }
            }
        }
    }

    interface ConfigChangeListener {
        fun onConfigChanged()
    }

    companion object {
        /**
         * SYNCHRONIZED lazy initialization creates exactly one ConfigManager, and both instance
         * and getInstance return that same object.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ConfigManager() }
        val instance: ConfigManager @JvmName("instance") get() = instanceHolder.value
        fun getInstance(): ConfigManager = instanceHolder.value
    }
}
