/*
 * Loads member messages page by page and sends delete and update requests for them. Each request
 * is wrapped in Await.await and handed to fetch helpers inherited from PagingFetcher. searchPage
 * pages through the messages for a keyword, while fetchFirstPage asks for one fixed small page.
 */
package app.paging2

import api.ApiService
import app.account.model.MessageModel
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PageResult
import app.net.result.PagingFetcher

class SearchRepository : PagingFetcher(true, 1) {
    private val pageSize = 20

    suspend fun fetchFirstPage(): PageResult<List<MessageModel>> {
        // The has-more flag in transform is always false, so this fetch never offers a next page.
        return apiPagingResponseFetch(
            reset = true,
            transform = { it.rows to false },
            fetch = {
                Await.await {
                    ApiConfig.instance.create(ApiService::class.java)
                        .memberMessage("1", 1, 3)
                }
            })
    }

    /**
     * The over argument is passed through as the reset flag.
     */
    suspend fun searchPage(
        keyword: String,
        over: Boolean = false
    ): PageResult<Pair<Int, List<MessageModel>>> {
        // The unread count is paired with the rows. More pages remain while page × 20 is below
        // total: with a total of 45, page 2 gives 40 < 45 (more), and page 3 gives 60 (no more).
        return apiPagingResponseFetch2(
            reset = over,
            transform = { (it.unRead to it.rows) to (it.page * pageSize < it.total) },
            fetch = {
                Await.await {
                    ApiConfig.instance.create(ApiService::class.java)
                        .memberMessage(keyword, currentPage, pageSize)
                }
            })
    }

    suspend fun cleanMessages(ids: String): ApiResult<String> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .deleteMemberMessages(ids)
            }
        }

    /**
     * Sends updateMemberMessages for the given id and returns the response as an ApiResult of
     * String.
     */
    suspend fun fetchDetails(id: String): ApiResult<String> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .updateMemberMessages(id)
            }
        }
}
