/*
 * Keeps the signed-in account: the token and user profile live in KvStore, and the user is also
 * cached in memory after the first read. Logins from requestLogin, a pending account or
 * switchAccount all pass through saveLoginState. That method sets the token and user, records the
 * account in a history of up to five entries and posts LoginStatusEvent. A profile refresh
 * replaces userInfo and posts AccountChangedEvent. autoLogin and ensureLogin fetch a fresh login
 * only when no token is stored.
 */
package account

import app.channel.InstallChannelManager
import app.config.ConfigManager
import app.model3.AccountData
import app.model3.LoginAccountsModel
import app.model3.UploadAvatarModel
import app.model3.UserModel
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.prefs.KvStore
import app.remote2.RemoteApi
import app.util2.DateFormatter
import app.util3.Logger
import app.utils.CodeFormatter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.module.bridging.app.IMainLogicService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import event.AccountChangedEvent
import event.LoginStatusEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class AccountManager {

    private var loginInProgress = false
    var pendingAccount: AccountData? = null

    /**
     * Reads go straight to KvStore, so the value returned is whatever the store holds under
     * key_user_token.
     */
    var token: String? = null
        @Synchronized get() = KvStore.getString("key_user_token")
        @Synchronized set(value) {
            field = value
            KvStore.putString("key_user_token", value)
        }

    var userInfo: UserModel? = null
        /**
         * Loads from KvStore only while the cached field is null, so a missing or null-decoding
         * entry is looked up again on every read.
         */
        @Synchronized get() {
            if (field == null) {
                val json = KvStore.getStringOrDefault("key_user_info", "")
                field = Gson().fromJson(json, UserModel::class.java)
            }
            return field
        }
        @Synchronized set(value) {
            field = value
            KvStore.putString("key_user_info", Gson().toJson(value))
        }

    @Synchronized
    fun isLoggedIn(): Boolean {
        return userInfo != null
    }

    // Compares the user's timestamp (in seconds) with a fixed date
    fun isBeforeCutoffDate(): Boolean {
        val user = userInfo
        var result = false
        if (user != null) {
            // Seconds are scaled to milliseconds before the comparison, e.g. 1,000 s becomes
            // 1,000,000 ms; the !! throws if DateFormatter returns null.
            val seconds = user.timestampValue
            val cutoff = DateFormatter.toTimestamp(2022, 11, 16)!!
            if (seconds * 1000L <= cutoff) {
                result = true
            }
        }
        return result
    }

    @Synchronized
    fun isGuest(): Boolean {
        return !(userInfo?.isExpiredValue ?: false)
    }

    /**
     * True while the user has no active VIP (the server's is_expired); with no stored user this
     * returns true.
     */
    @Synchronized
    fun isExpired(): Boolean = userInfo?.isExpiredValue ?: true

    val isLoginRequired: Boolean
        /**
         * True only when a user is stored and its isGuestValue is false; no stored user gives
         * false.
         */
        @Synchronized get() = userInfo?.isGuestValue == false

    private val api: RemoteApi by lazy { RemoteApi() }
    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and work started here runs
     * on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun saveLoginState(fromPending: Boolean, tokenValue: String? = null, user: UserModel? = null) {
        if (fromPending) {
            // The pending account is copied and then cleared, so a second call with fromPending
            // true stores null token and user.
            token = pendingAccount?.token
            userInfo = pendingAccount?.user
            pendingAccount = null
        } else {
            token = tokenValue
            userInfo = user
        }
        val service = ARouter.getInstance().build("/app/mainLogic").navigation() as? IMainLogicService
        service?.prepareMain()
        // Must follow the assignments above, since it reads the token and user just stored.
        saveAccount(token, userInfo)
        LiveEventBus.get(LoginStatusEvent::class.java).post(LoginStatusEvent())
    }

    suspend fun fetchUserInfo(value: String? = null): ErrorInfo? {
        val result = api.fetchProfile(value)
        if (result is ApiResult.Success) {
            userInfo = result.data
            Logger.log("TAG_USER_CHANGE", "用户信息改变")
            LiveEventBus.get(AccountChangedEvent::class.java).post(AccountChangedEvent())
            return null
        } else {
            Logger.log(
                "TAG_USER_CHANGE",
                "用户信息改变Error---" + CodeFormatter.formatName((result as ApiResult.Failure).error, "iiii")
            )
            return result.error
        }
    }

    suspend fun autoLogin(): ErrorInfo? {
        val currentToken = token
        if (currentToken != null) {
            // A stored token only refreshes the profile, and that call's error is what this
            // returns.
            return fetchCurrentUser()
        }
        val errorInfo = requestLogin()
        if (errorInfo == null) {
            // After a fresh login the profile refresh's error is ignored and null is returned.
            fetchCurrentUser()
            return null
        }
        return errorInfo
    }

    @Synchronized
    fun launchAutoLogin() {
        scope.launch {
            autoLogin()
        }
    }

    /**
     * Unlike autoLogin, a stored token returns at once without refreshing the profile.
     */
    suspend fun ensureLogin() {
        val currentToken = token
        if (currentToken != null) {
            return
        }
        val errorInfo = requestLogin()
        if (errorInfo == null) {
            fetchCurrentUser()
        }
    }

    fun removeAccount(user: UserModel?) {
        if (user == null) return

        val saved = savedAccounts
        val accounts = saved?.toMutableList() ?: mutableListOf()
        // Nothing is written when the list is absent or empty; otherwise the list is rewritten
        // even if no id matched.
        if (accounts.isEmpty()) return

        val removeIndex = accounts.indexOfFirst { it.accountValue.idValue == user.idValue }
        if (removeIndex >= 0) {
            accounts.removeAt(removeIndex)
        }
        saveAccounts(accounts)
    }

    val savedAccounts: MutableList<LoginAccountsModel>?
        get() {
            // Returns a new list decoded on each read, so edits to it are kept only through
            // saveAccounts.
            val json = KvStore.getString("key_accounts_login")
            if (json.isNullOrEmpty()) {
                return null
            }
            return try {
                Gson().fromJson(json, object : TypeToken<ArrayList<LoginAccountsModel>>() {}.type)
            } catch (e: Exception) {
                null
            }
        }

    private suspend fun requestLogin(): ErrorInfo? {
        // Rejects a second login started while one is running, with code 1010.
        if (loginInProgress) {
            return ErrorInfo(errorCode = 1010, detail = "Repeat request")
        }
        loginInProgress = true
        val channelKey = ConfigManager.instance.getChannelKey()
        val result = api.fetchDetail(channelKey)
        if (result is ApiResult.Success) {
            InstallChannelManager.instance.loadSavedChannel()
            saveLoginState(false, result.data.token, result.data.user)
            loginInProgress = false
            return null
        } else {
			loginInProgress = false
			return (result as ApiResult.Failure).error
        }
    }

    suspend fun fetchCurrentUser(): ErrorInfo? {
        return fetchUserInfo()
    }

    fun logout() {
        token = null
        userInfo = null
        // With the token now null, the auto login takes the requestLogin path and obtains a new
        // session.
        launchAutoLogin()
    }

    private fun saveAccount(accountToken: String?, user: UserModel?) {
        // Accounts without a token or user are never recorded in the history.
        if (accountToken.isNullOrEmpty() || user == null) return

        val saved = KvStore.getString("key_accounts_login")
        val accounts: ArrayList<LoginAccountsModel> = if (saved.isNullOrEmpty()) {
            ArrayList()
        } else {
            Gson().fromJson(saved, object : TypeToken<ArrayList<LoginAccountsModel>>() {}.type)
        }

        val loginAccount = LoginAccountsModel(token = accountToken, accountValue = user)

        // Remove duplicate by id
        val filtered = accounts.filter {
            it.accountValue.idValue != loginAccount.accountValue.idValue
        }.toMutableList()

        // Add at beginning and sort
        filtered.add(0, loginAccount)
        // sortedWith is stable, so the new entry placed first stays ahead of any entry with an
        // equal rank.
        val sorted = filtered.sortedWith { left, right ->
            compareAccounts(loginAccount, left, right)
        }.toMutableList()

        // Keep at most five accounts by dropping the last one
        if (sorted.size > 5) {
            sorted.removeAt(sorted.size - 1)
        }
        saveAccounts(sorted)
    }

    /**
     * Replaces the whole stored history with the given list.
     */
    fun saveAccounts(accounts: List<LoginAccountsModel>) {
        KvStore.putString("key_accounts_login", Gson().toJson(accounts))
    }

    suspend fun switchAccount(account: LoginAccountsModel): ErrorInfo? = withContext(Dispatchers.IO) {
        // The profile is fetched with the account's token before the current token changes, so a
        // failure leaves the stored token alone.
        val error = fetchUserInfo(account.token)
        if (error == null) {
            token = account.token
            // Re-saving moves the switched account to the front of the history and posts
            // LoginStatusEvent.
            saveLoginState(false, token, userInfo)
        }
        error
    }

    suspend fun fetchAccountDetail(value: String): ApiResult<UploadAvatarModel> {
        // These methods return the api result unchanged and touch no stored state.
        return api.uploadAvatar(value)
    }

    suspend fun requestCode(type: Int): ApiResult<String?> {
        return api.fetchBanner(type)
    }

    suspend fun submitCode(value: String): ApiResult<String?> {
        return api.fetchTags(value)
    }

    suspend fun fetchPhoneStatus(type: Int): ApiResult<String?> {
        return api.fetchNotice(type)
    }

    suspend fun checkAccount(value: String): ApiResult<String?> {
        return api.fetchComments(value)
    }

    suspend fun queryDevice(value: String): ApiResult<String?> {
        return api.fetchCategory(value)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Defaults {
        companion object {
            var mode = 1
            var alternateMode = 2
        }
    }

    companion object {
        /**
         * Built once on first access, under a lock.
         */
        val instance: AccountManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AccountManager() }

        /**
         * Orders accounts by updateTime, newest first, except that guest accounts other than the
         * one being logged in rank as -1. For example, with the current guest at 100, a non-guest
         * at 50 and another guest at 200, the order is 100, 50, then the other guest.
         */
        private fun compareAccounts(loginAccount: LoginAccountsModel, left: LoginAccountsModel, right: LoginAccountsModel): Int {
            val leftTime = if (!left.accountValue.isGuestValue || loginAccount.accountValue.idValue == left.accountValue.idValue) {
                left.updateTime
            } else {
                -1L
            }
            val rightTime = if (!right.accountValue.isGuestValue || loginAccount.accountValue.idValue == right.accountValue.idValue) {
                right.updateTime
            } else {
                -1L
            }
            return when {
                leftTime < rightTime -> 1
                leftTime > rightTime -> -1
                else -> 0
            }
        }
    }
}
