/*
 * Wraps the AccountApi calls for checking, updating, binding, looking up and deleting an account,
 * and turns each ApiResult into an ErrorInfo, where null means success. One AccountApi instance is
 * created on the first getApi call and reused by every method. The only method with a side effect
 * beyond the request is bindAccount, which stores its result in AccountManager.
 */
package app.login

import account.AccountManager
import app.model3.AccountType
import app.model3.PicCaptchaModel
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.remote2.AccountApi

internal class AccountRemoteSource {

    private val apiLazy = lazy { AccountApi() }

    fun getApi(): AccountApi = apiLazy.value // 懒加载，避免初始化时创建

    suspend fun checkAccount(type: AccountType, account: String, password: String): ErrorInfo? {
        // The account type is sent as its lowercase enum name. For example, a constant named EMAIL
        // would be sent as "email".
        val accountType = type.name.lowercase()
        return when (val r = getApi().check(accountType, account, password)) {
            is ApiResult.Failure -> r.error
            is ApiResult.Success -> null
        }
    }

    suspend fun updateAccount(account: String, picCode: String): ErrorInfo? {
        return when (val r = getApi().update(account, picCode)) {
            is ApiResult.Failure -> r.error
            is ApiResult.Success -> null
        }
    }

    suspend fun bindAccount(type: AccountType, account: String, code: String, channelKey: String): ErrorInfo? {
        val accountType = type.name.lowercase()
        // On Failure the function returns straight from this branch, so pendingAccount is left as
        // it was.
        val bindInfo = when (val r = getApi().bind(accountType, account, code, channelKey)) {
            is ApiResult.Failure -> return r.error
            is ApiResult.Success -> r.data
        }
        // A successful bind only stages the returned data on AccountManager. This method does
        // nothing else with it.
        AccountManager.instance.pendingAccount = bindInfo
        return null
    }

    /**
     * On success the error slot of the pair is null. On failure the model slot is null.
     */
    suspend fun fetchAccountInfo(account: String): Pair<PicCaptchaModel?, ErrorInfo?> {
        val picCaptchaModel = when (val r = getApi().fetchInfo(account)) {
            is ApiResult.Failure -> return Pair(null, r.error)
            is ApiResult.Success -> r.data
        }
        return Pair(picCaptchaModel, null)
    }

    suspend fun deleteAccount(type: AccountType, account: String): ErrorInfo? {
        // The type conversion matches checkAccount and bindAccount.
        val r = getApi().delete(type.name.lowercase(), account)
        return when (r) {
            is ApiResult.Failure -> r.error
            is ApiResult.Success -> null
        }
    }

}
