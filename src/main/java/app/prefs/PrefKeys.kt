/*
 * Collects the string constants used as storage keys, so every reader and writer of a setting uses
 * the same spelling. Because they are const, each value is inlined at its call sites, so renaming
 * a value changes the stored entry name and existing data under the old name is no longer found.
 */
package app.prefs

object PrefKeys {
    const val versionCodeKey: String = "key_version_code"
    const val appInstallTimeKey: String = "key_app_install_time"
    const val appInstallVersionCodeKey: String = "key_app_install_version_code"
    const val channelInfoKey: String = "KEY_CHANNEL_INFO"
    const val userLogLastRecordTimeKey: String = "key_user_log_last_record_time"
    const val userLogEnableKey: String = "key_user_log_enable"
    const val coreSpeedLightModeEnableKey: String = "key_core_speed_light_mode_enable"
    const val apiBaseUrlKey: String = "key_api_base_url"
    const val coreHbConfigKey: String = "key_core_hb_config"
    const val coreHbLightKey: String = "key_core_hb_light"
    const val resetAppsProxyKey: String = "key_reset_apps_proxy"
    const val coreInstallReferrerKey: String = "key_core_install_referrer"
    const val coreInstallReferrerChKey: String = "key_core_install_referrer_ch"
    const val coreChannelReportTimeKey: String = "key_core_channel_report_time"
}
