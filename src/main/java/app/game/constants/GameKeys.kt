/*
 * Groups constant key strings for game boost values, such as the boosted game and user game, node,
 * proxy and net modes, config, settings and start time. All values share the same prefix and each
 * is distinct.
 */
package app.game.constants

/**
 * Key values
 */
object GameKeys {

    const val boostUserGameKey = "key_game_boost_user_game"
    const val boostNetModeKey = "key_game_boost_net_mode"
    const val userListInitKey = "key_game_user_list_init"
    const val doubleChannelSettingKey = "key_game_boost_double_channel_setting"
    const val autoOpenGameSettingKey = "key_game_boost_auto_open_game_setting"
    const val boostGameKey = "key_game_boost_game"
    const val boostConfigKey = "key_game_boost_config"
    const val boostProxyModeKey = "key_game_boost_proxy_mode"
    const val boostGameNodeKey = "key_game_boost_game_node"
    const val boostStartTimeKey = "key_game_boost_start_time"

}
