package app.remote2

import app.api2.MemberApi
import app.config3.ApiConfig
import app.model3.AccountData
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

/**
 * Password login: a one-time challenge from the server, then the login signed with it.
 */
class AuthApi : PagingFetcher() {

    /**
     * The nonce that Signer.sign mixes into the password; the server accepts it once.
     */
    suspend fun fetchChallenge(): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).getLoginHmac()
            }
        }
    }

    /**
     * password is the signature over the nonce, never the password itself.
     */
    suspend fun loginWithSignature(type: String, account: String, password: String): ApiResult<AccountData> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).login(type, account, password)
            }
        }
    }
}
