/*
 * Signs the user in by fetching a challenge nonce and signing the password with it through Signer.
 * It then sends that signature, and a successful response saves the token and user through
 * AccountManager. It also keeps a login history of Account objects: the list is cached in a field
 * and persisted as JSON in KvStore under a fixed key. The synchronized getter and setter guard
 * that field.
 */
package app.login

import account.AccountManager
import app.crypto2.Signer
import app.model3.Account
import app.model3.AccountData
import app.model3.AccountType
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.prefs.KvStore
import app.remote2.AuthApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class LoginRepository {

    private val apiLazy = lazy { AuthApi() }
    /**
     * Null means the list has not been read from KvStore yet, and getLoginHistory fills it on
     * first use.
     */
    private var loginHistory: ArrayList<Account>? = null

    @Synchronized
    fun setLoginHistory(list: ArrayList<Account>?) {
        this.loginHistory = list
        // The field is replaced even for a null or empty list. Storage is written only for a
        // non-empty list, so the stored JSON then keeps its earlier contents.
        if (list.isNullOrEmpty()) return
        KvStore.putString("key_login_history_account", Gson().toJson(loginHistory))
    }

    @Synchronized
    fun getLoginHistory(): ArrayList<Account>? {
        // The list is read only once. Later calls return the same mutable list, which addToHistory
        // edits in place.
        if (loginHistory == null) {
            try {
                val s = KvStore.getStringOrDefault("key_login_history_account", "")
                loginHistory = Gson().fromJson(s, object : TypeToken<ArrayList<Account>>() {}.type)
            } catch (ex: Exception) {
                // Unparseable stored data is blanked and the field stays null, so the next call
                // reads storage again.
                KvStore.putString("key_login_history_account", "")
            }
        }
        return loginHistory
    }

    fun handleLoginResult(result: ApiResult<AccountData>): ErrorInfo? {
        return when (result) {
            is ApiResult.Success -> {
                AccountManager.instance.saveLoginState(false, result.data.token, result.data.user)
                null
            }
            is ApiResult.Failure -> result.error
        }
    }

    private fun addToHistory(account: Account) {
        // An empty history is replaced by a fresh list.
        val list = getLoginHistory()?.takeIf { it.isNotEmpty() } ?: ArrayList()
        // Only one entry is trimmed, before the new one is added. At 11 entries plus a new
        // account, one is dropped and the list stays at 11. At 10 entries nothing is dropped, so
        // the list grows to 11.
        if (list.size > 10) {
            list.removeLast()
        }
        // A matching account moves to the front instead of appearing twice.
        val idx = list.indexOfFirst { it.accountName == account.accountName }
        if (idx != -1) {
            list.removeAt(idx)
        }
        list.add(0, account)
        setLoginHistory(list)
    }

    suspend fun login(type: AccountType, account: Account, password: String): ErrorInfo? {
        // The history is updated before the network call, so the account is kept even when login
        // fails.
        addToHistory(account)
        return performLogin(type, account.accountName, password)
    }

    suspend fun performLogin(type: AccountType, account: String, password: String): ErrorInfo? {
        // If fetching the challenge fails, the method returns its error and never signs or sends
        // the password.
        val nonce = when (val r = getApi().fetchChallenge()) {
            is ApiResult.Failure -> return r.error
            is ApiResult.Success -> r.data
        }
        val credential = type.name.lowercase()
        val sig = Signer.sign(password, nonce)
        // handleLoginResult saves the state on success and returns null.
        return handleLoginResult(getApi().loginWithSignature(credential, account, sig))
    }

    fun getApi(): AuthApi = apiLazy.value // 懒加载，避免初始化时创建

}
