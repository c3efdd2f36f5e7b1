/*
 * Constant preference keys for the speed features: a sale banner id and the ids not to show again,
 * mode code and config with its time, proxied apps, UDP, connect type, node line, and several
 * display flags.
 */
package app.speed.keys

/**
 * Each value is a distinct literal, so no two settings share a stored entry.
 */
object PrefKeys {
    /***
     * 促销气泡id
     */
    const val SALE_BANNER_ID = "key_speed_sale_banner_id"
    /***
     *  记录 不再显示的id
     */
    const val SALE_BANNER_NOT_SHOW_ID = "key_speed_sale_banner_not_show_id"

    const val MODE = "key_speed_mode"
    const val SOCIAL_APP = "key_social_app"
    const val ALLOW_UDP = "key_speed_allow_udp"
    const val PROXIED_APPS_ENABLE = "key_speed_proxied_apps_enable"
    const val PROXIED_APPS = "key_speed_proxied_apps"
    const val SHOW_SYS_APP = "key_speed_show_sys_app"
    const val CONNECT_TYPE = "key_speed_connect_type"
    const val CHOOSE_NODE_LINE = "key_choose_node_line"
    //是否显示切换tips
    const val SHOW_SWITCH_TIPS = "key_speed_show_switch_tips"
    const val SHOW_VPN_VIDEO_HINT = "key_speed_show_vpn_video_hint"
    const val LIGHT_MODE_NODE = "key_speed_light_mode_node"
    const val MODE_CODE = "key_speed_mode_code"
    const val MODE_CONFIG = "key_speed_mode_config"
    const val MODE_CONFIG_TIME = "key_speed_mode_config_time"
}
