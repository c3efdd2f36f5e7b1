/*
 * Holds a remote JSON configuration, stored as text under one key, and serves typed lookups from a
 * parsed copy that is built lazily. updateConfig stores new text and drops the parsed copy, and
 * the next getter reparses it through ensureConfigLoaded. Every getter returns its caller default
 * when no config is stored, the text fails to parse, or the key is missing or unreadable as the
 * requested type. The model properties convert sub-objects with Gson and give null on any failure.
 */
package app.config

import app.config2.BannerConfigModel
import app.config2.ForumEnableModel
import app.config2.MainTabVIPIcon
import app.config2.VipPageConfigModel
import app.prefs.KvStore
import com.google.gson.Gson
import org.json.JSONObject

class RemoteConfig {

    private var configJson: JSONObject? = null

    @Synchronized
    fun updateConfig(config: String) {
        // Cleared so that the next read reparses the new text instead of serving the old object.
        configJson = null
        KvStore.putString("key_config_v3_data", config)
    }

    @Synchronized
    fun ensureConfigLoaded(): Boolean {
        // When parsing fails, configJson stays null, so each later call parses the same stored
        // text again.
        if (configJson == null) {
            val data = loadRawConfig() ?: return false
            // Malformed stored text makes JSONObject throw here; it is treated as no config.
            configJson = try { JSONObject(data) } catch (e: Exception) { null }
        }
        return configJson != null
    }

    fun loadRawConfig(): String? =
        KvStore.getString("key_config_v3_data")

    @Synchronized
    fun getJsonObject(key: String, default: String? = null): String? {
        // Returns the text of a nested object: a stored {"forum":{"a":1}} gives {"a":1} for key
        // forum.
        if (!ensureConfigLoaded()) return default
        // The !! holds because ensureConfigLoaded returned true under the same lock.
        return try { configJson!!.getJSONObject(key).toString() } catch (e: Exception) { default }
    }

    @Synchronized
    fun getString(key: String, default: String?): String? {
        if (!ensureConfigLoaded()) return default
        return try { configJson!!.getString(key) } catch (e: Exception) { default }
    }

    @Synchronized
    fun getJsonArray(key: String, default: String? = null): String? {
        if (!ensureConfigLoaded()) return default
        return try { configJson!!.getJSONArray(key).toString() } catch (e: Exception) { default }
    }

    @Synchronized
    fun getInt(key: String, default: Int): Int {
        if (!ensureConfigLoaded()) return default
        return try { configJson!!.getInt(key) } catch (e: Exception) { default }
    }

    @Synchronized
    fun getBoolean(key: String, default: Boolean): Boolean {
        if (!ensureConfigLoaded()) return default
        return try { configJson!!.getBoolean(key) } catch (e: Exception) { default }
    }

    /**
     * Works on any JSON text passed in, not on the stored config, and takes no lock. Null input,
     * bad JSON or a missing object all give null.
     */
    fun getNestedJson(json: String?, key: String): String? = try {
        json?.let { JSONObject(it).getJSONObject(key).toString() }
    } catch (e: Exception) { null }

    /**
     * Nothing is cached here: each read turns the sub-object back into text and parses it again
     * with a new Gson.
     */
    val bannerConfig: BannerConfigModel?
        get() = getJsonObject(BANNER)?.let {
            try { Gson().fromJson(it, BannerConfigModel::class.java) } catch (e: Exception) { null }
        }

    val vipIcon: MainTabVIPIcon?
        get() = getJsonObject(VIP_ICON)?.let {
            try { Gson().fromJson(it, MainTabVIPIcon::class.java) } catch (e: Exception) { null }
        }

    val paymentPage: VipPageConfigModel?
        get() = getJsonObject(PAYMENT_PAGE)?.let {
            try { Gson().fromJson(it, VipPageConfigModel::class.java) } catch (e: Exception) { null }
        }

    val forum: String? get() = getJsonObject(FORUM)
    val fileUpload: String? get() = getString(FILE_UPLOAD, null)
    val adConfig: String? get() = getJsonArray(AD_CONFIG, null)
    /**
     * Falls back to a built-in cashier address when the key is absent.
     */
    val cashierUrl: String? get() = getString(CASHIER_APP, "https://cashier.shop.example/app-web-cashier/index.html#/?")

    val forumEnable: ForumEnableModel?
        get() = getJsonObject(FORUM_ENABLE)?.let {
            try { Gson().fromJson(it, ForumEnableModel::class.java) } catch (e: Exception) { null }
        }

    val identifyUrl: String? get() = getString(IDENTIFY_URL, "")

    companion object {
        const val FILE_UPLOAD = "file_upload"
        const val VIP_ICON = "main_tab_vip_icon"
        const val FORUM_ENABLE = "forum_enable"
        const val IDENTIFY_URL = "identify_url"
        const val CASHIER_APP = "app-web-cashier"
        const val FORUM = "forum"
        const val PAYMENT_PAGE = "android_payment_page"
        const val BANNER = "banner_config"
        const val AD_CONFIG = "ad_android_config"

        // Built once on first access. Java callers see the getter as instance(), and getInstance()
        // returns the same object.
        @get:JvmName("instance")
        val instance: RemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RemoteConfig() }
        fun getInstance(): RemoteConfig = instance
    }
}
