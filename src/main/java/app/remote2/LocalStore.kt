package app.remote2

import app.api2.MemberApi
import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

/**
 * Deletes the logged-in account on the server.
 */
class LocalStore : PagingFetcher() {

    /**
     * hmac is a nonce from AuthApi.fetchChallenge and password the password signed with it.
     */
    suspend fun submitLogout(hmac: String, password: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).logoff(hmac, password)
            }
        }
    }
}
