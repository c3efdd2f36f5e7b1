/*
 * Keeps the state behind an account screen: it re-runs auto-login and fetches a VIP badge model,
 * and exposes the results through LiveData that the UI observes. Construction starts a VIP sync
 * and an account refresh at once. Later calls to refreshIfStale and syncVipInfo skip their work
 * inside a time window, or while an earlier coroutine is still running, using boolean flags and
 * last-run timestamps. The two setters change the current VIP model in place and post it again.
 */
package app.feed

import app.base.BaseViewModel
import androidx.core.content.ContextCompat.getString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvetor.module.mine.R
import com.lib.base.BaseApp
import account.AccountManager
import app.account.model.BadgeModel
import app.account.model.DistributorInfoModel
import app.account.model.ForumDataModel
import app.account.model.StatusHolder
import app.config.ForumCache
import app.net.result.ApiResult
import app.paging2.ProfileSource
import app.paging2.SettingsSource
import app.util2.DateFormatter
import app.utils.CodeFormatter
import com.google.gson.Gson
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    // 状态数据
    val menuItems = MutableLiveData<List<StatusHolder>>()
    /**
     * The first value says whether auto-login succeeded; the second is the formatted error text,
     * or null on success or when the caller asked for no error.
     */
    val refreshMessage = MutableLiveData<Pair<Boolean, String?>>()  // 支持消息传递
    val userStatus = MutableLiveData<Pair<Boolean, DistributorInfoModel>>()

    /**
     * This is set only after a successful auto-login, so a failed refresh leaves refreshIfStale
     * free to retry on its next call.
     */
    private var lastRefreshTime = 0L
    private var isRefreshing = false
    private var isPending = false
    private var isSyncing = false  // VIP同步状态
    private var lastSyncTime = 0L  // 上次VIP同步时间
    val messageCount = MutableLiveData<Int>()
    val couponCount = MutableLiveData<Int>()
    val vipInfo = MutableLiveData<BadgeModel>()
    val statistics = MutableLiveData<ForumDataModel>()

    // 拉取VIP信息
    private suspend fun fetchVipInfo() {
        val result = loginRepo.loadProfile()
        if (result is ApiResult.Success) {
            vipInfo.postValue(result.data)
        }
    }

    /**
     * This returns early when the last successful login is within REFRESH_THRESHOLD. For example,
     * a call four minutes after success does nothing, while a call at six minutes refreshes. It
     * refreshes silently and never reports an error.
     */
    fun refreshIfStale() {
        if (DateFormatter.isWithin(lastRefreshTime, REFRESH_THRESHOLD)) {
            return
        }
        refreshAccount(showError = false)
    }

    /**
     * showLoading only bypasses the one-minute cooldown. It does not bypass the in-flight guard,
     * so a forced call made while a sync is running is dropped.
     */
    fun syncVipInfo(showLoading: Boolean = false) {
        if (DateFormatter.isWithin(lastSyncTime, SYNC_COOLDOWN) && !showLoading) {
            return
        }
        if (isSyncing) {
            return
        }
        isSyncing = true
        viewModelScope.launch {
            fetchVipInfo()
            // The timestamp is set whether or not the fetch succeeded, so a failed fetch still
            // blocks unforced retries for a minute.
            lastSyncTime = System.currentTimeMillis()
            isSyncing = false
        }
    }

    private suspend fun fetchStatistics() {
        if (statistics.value == null) {
            // 缓存缺失或解析失败时使用的默认数据
            val defaultModel = ForumDataModel(-1, -1, false, -1, 1)
            ForumCache.getForumCountJson()?.let {
                if (it.isEmpty()) {
                    statistics.postValue(defaultModel)
                } else {
                    try {
                        val countModel = Gson().fromJson(it, ForumDataModel::class.java)
                        statistics.postValue(countModel)
                    } catch (e: Exception) {
                        statistics.postValue(defaultModel)
                    }
                }
            } ?: statistics.postValue(defaultModel)
        }

        val result = profileRepo.loadSettings()
        if (result is ApiResult.Success) {
            // 从API获取最新数据后缓存结果
            try {
                val json = Gson().toJson(result.data)
                ForumCache.setForumCountJson(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            statistics.postValue(result.data)
        }
    }

    // 公开刷新方法 - 封装刷新逻辑
    fun refreshAccount(showError: Boolean = true) {
        // The flag is cleared only at the end of the coroutine, so overlapping calls are dropped
        // rather than queued.
        if (isRefreshing) return
        isRefreshing = true
        viewModelScope.launch {
            val errorMessage = AccountManager.instance.autoLogin()
            if (errorMessage != null) {
                // 传递错误消息
                refreshMessage.postValue(
                    Pair(
                        false,
                        if (showError) {
                            CodeFormatter.formatName(
                                errorMessage,
                                getString(BaseApp.appContext, R.string.mine_refresh_account_failed),
                            )
                        } else null
                    )
                )
            } else {
                lastRefreshTime = System.currentTimeMillis()
                refreshMessage.postValue(Pair(true, null))
            }
            isRefreshing = false
        }
    }

    /**
     * This changes the loaded model's message field in place and posts the same instance. If no
     * model has been loaded yet, the level is discarded.
     */
    fun setVipBadge(level: Int) {
        val value = vipInfo.value
        value?.message = level
        value?.let {
            vipInfo.postValue(it)
        }
    }

    /**
     * This works like setVipBadge but writes the cdk field.
     */
    fun setVipLevel(level: Int) {
        val value = vipInfo.value
        value?.cdk = level
        value?.let {
            vipInfo.postValue(it)
        }
    }

    /**
     * This posts a new model that copies the other four fields and forces the third constructor
     * argument to false. It does nothing while statistics has no value.
     */
    fun republishStatistics() {
        val oldValue = statistics.value ?: return
        statistics.postValue(
            ForumDataModel(
                oldValue.followee, oldValue.follower, false,
                oldValue.post, oldValue.permission,
            )
        )
    }

    private val loginRepo by lazy {
        ProfileSource()
    }

    private val profileRepo by lazy {
        SettingsSource()
    }

    // After the repositories above: the first sync runs at once and reads them
    init {
        // 立即触发VIP同步
        syncVipInfo()
        refreshAccount()
    }

    companion object {
        /**
         * Five minutes in milliseconds, compared against lastRefreshTime.
         */
        private const val REFRESH_THRESHOLD = 5 * 60 * 1000L
        private const val SYNC_COOLDOWN = 60 * 1000L  // 1分钟内不重复同步
    }
}
