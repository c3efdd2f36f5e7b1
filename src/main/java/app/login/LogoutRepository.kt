/*
 * Logs out by fetching a challenge nonce from AuthApi and signing the password with it. It then
 * submits the nonce and signature to LocalStore. On success it clears the account, token and user
 * in AccountManager and then calls autoLogin. Both dependencies are created lazily on first use.
 */
package app.login

import account.AccountManager
import app.crypto2.Signer
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.remote2.AuthApi
import app.remote2.LocalStore

internal class LogoutRepository {

    private val authApiLazy = lazy { AuthApi() }
    private val cacheLazy = lazy { LocalStore() }

    fun getAuthApi(): AuthApi = authApiLazy.value // 懒加载，避免初始化时创建

    fun getLocalStore(): LocalStore = cacheLazy.value // 懒加载，避免初始化时创建

    suspend fun logout(password: String): ErrorInfo? {
        val nonce = when (val r = getAuthApi().fetchChallenge()) {
            is ApiResult.Failure -> return r.error
            is ApiResult.Success -> r.data
        }
        val sig = Signer.sign(password, nonce)
        // The nonce is sent together with the signature made from it.
        return when (val r = getLocalStore().submitLogout(nonce, sig)) {
            is ApiResult.Failure -> r.error
            is ApiResult.Success -> {
                // 数据清除
                AccountManager.instance.removeAccount(AccountManager.instance.userInfo)
                AccountManager.instance.token = null
                AccountManager.instance.userInfo = null
                // autoLogin is called only after the token and userInfo have been cleared.
                AccountManager.instance.autoLogin()
                null
            }
        }
    }

}
