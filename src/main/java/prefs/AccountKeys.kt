package prefs

/**
 * 账号信息
 *
 */
object AccountKeys {
    /**
     * 用户信息
     */
    const val userInfoKey = "key_user_info"

    /**
     * 用户token
     */
    const val userTokenKey = "key_user_token"

    /**
     * 登录历史
     */
    const val loginHistoryAccountKey = "key_login_history_account"

    /**
     * 已登录账号
     */
    const val accountsLoginKey = "key_accounts_login"

}
