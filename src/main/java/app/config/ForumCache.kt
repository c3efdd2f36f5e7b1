/*
 * Wraps forum-related keys in the key-value store as typed getters and setters: an md5 string, a
 * payment page hash with a fixed fallback, cached forum count JSON and a speed mode integer. Each
 * accessor reads or writes its own key directly, with no in-memory copy.
 */
package app.config

import app.prefs.KvStore

object ForumCache {
    fun getForumConfigMd5(default: String) =
        KvStore.getStringOrDefault("key_config_forum_md5", default)

    fun setForumConfigMd5(md5: String) =
        KvStore.putString("key_config_forum_md5", md5)

    var paymentPageHash: String
        get() = KvStore.getStringOrDefault("key_config_payment_page_hash", "eb6c9457")
        set(hash) = KvStore.putString("key_config_payment_page_hash", hash)

    fun getForumCountJson(): String? =
        KvStore.getString("key_forum_count_json")

    fun setForumCountJson(json: String) =
        KvStore.putString("key_forum_count_json", json)

    /**
     * An unset key reads as SpeedMode.LIGHT_MODE, which is -1.
     */
    fun getSpeedLightMode() =
        KvStore.getInt("key_core_speed_light_mode_enable", SpeedMode.LIGHT_MODE)

    fun setSpeedLightMode(@SpeedMode mode: Int) =
        KvStore.putInt("key_core_speed_light_mode_enable", mode)

    /**
     * Source-retained marker for speed mode Int parameters; it does not limit the values callers
     * pass.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class SpeedMode {
        companion object {
            var OVERRIDE = 0
            var DEFAULT = 1
            var LIGHT_MODE = -1
        }
    }
}
