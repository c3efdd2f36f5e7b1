/*
 * Loads member messages as a paged result through apiPagingResponseFetch, using ItemMapper to turn
 * each response into rows plus a flag, and sends single-message updates through fetchResponse.
 */
package app.paging

import api.ApiService
import app.account.model.MessageModel
import app.account.model.MessagePageModel
import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PageResult
import app.net.result.PagingFetcher
import net.Await

class ItemRepository : PagingFetcher(true, 1) {
    /**
     * This matches the 20 sent to memberMessage, but the request uses its own literal, so editing
     * this field alone leaves the request unchanged.
     */
    val pageSize = 20
    suspend fun fetchItems(): PageResult<List<MessageModel>> {
        // Every fetch starts again from the first page; ItemMapper then supplies false for each page.
        return apiPagingResponseFetch(true, ItemMapper) {
            Await.await {
                // All three arguments are fixed literals, so each call sends the same request.
                ApiConfig.instance.create(ApiService::class.java).memberMessage("1", 3, 20)
            }
        }
    }

    object ItemMapper : Function1<MessagePageModel, Pair<ArrayList<MessageModel>, Boolean>> {
        override fun invoke(p1: MessagePageModel): Pair<ArrayList<MessageModel>, Boolean> {
            // The rows list is handed on as it is, and the flag is false whatever the page
            // contains.
            return p1.rows to false
        }
    }

    /**
     * The id goes to updateMemberMessages, and the reply is wrapped as an ApiResult of String.
     */
    suspend fun fetchDetail(id: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java).updateMemberMessages(id)
            }
        }
    }
}
