/*
 * Sends MessageApi page and page-name requests, each awaited and wrapped by the inherited
 * fetchResponse into an ApiResult.
 */
package app.paging

import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import messaging.MessageApi
import net.Await

class PageRepository : PagingFetcher() {
    /**
     * If a caller leaves them out, keyword and type both default to empty strings and are sent as
     * such.
     */
    suspend fun fetchPage(keyword: String = "", type: String = ""): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MessageApi::class.java).fetchMessagePage(keyword, type)
            }
        }
    }

    /**
     * Takes no arguments and returns the available page names as a list.
     */
    suspend fun fetchPageNames(): ApiResult<List<String>> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MessageApi::class.java).getPageNames()
            }
        }
    }

}
