/*
 * Fetches one message page by id from MessageApi and wraps the call in the fetchResponse handling
 * inherited from PagingFetcher.
 */
package app.paging

import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import messaging.MessageApi
import net.Await

class DetailRepository : PagingFetcher() {
    /**
     * The id is passed unchanged to getMessagePage, and the result comes back as an ApiResult of
     * String.
     */
    suspend fun fetchDetail(id: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MessageApi::class.java).getMessagePage(id)
            }
        }
    }
}
