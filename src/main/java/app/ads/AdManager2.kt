package app.ads

import android.content.Context
import app.util3.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 广告位配置管理
 * Holds the ad entries of every position from the remote config's ad_config array; AdLoader asks
 * it for the entries of one position and tries them in order.
 */
class AdManager2 {

    var appId: String? = null
        private set
    var context: Context? = null
        private set

    /**
     * Answers for positions whose rule is marked local.
     */
    private var adProvider: AdItemSource? = null

    private val positions = HashMap<String, AdRuleModel>()

    fun initSdk(context: Context, appId: String) {
        this.context = context.applicationContext
        this.appId = appId
    }

    fun setAdProvider(provider: AdItemSource) {
        adProvider = provider
    }

    /**
     * Replaces all positions with those of the config; a null, empty or unreadable config leaves
     * no position, so every load then fails at once.
     */
    @Synchronized
    fun loadPositions(adConfig: String?) {
        positions.clear()
        if (adConfig.isNullOrEmpty()) return
        try {
            val list: List<AdConfigModel>? =
                Gson().fromJson(adConfig, object : TypeToken<List<AdConfigModel>>() {}.type)
            list?.forEach { positions[it.position] = it.rule }
        } catch (e: Exception) {
            Logger.log("TAG_AD", "ad config error-${e.message}")
        }
    }

    @Synchronized
    fun getAds(position: String): List<AdLoadDataModel>? {
        val rule = positions[position] ?: return null
        return if (rule.local) adProvider?.queryItems(position) else rule.data
    }

    companion object {
        val instance: AdManager2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager2() }
    }
}
