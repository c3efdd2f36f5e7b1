/*
 * Wraps three forum-message API calls in PagingFetcher helpers: findPage and loadPage return
 * single responses, and filterItems returns a paged list with an unread count.
 */
package app.paging2

import api.ApiService
import app.config3.ApiConfig
import app.net.result.PagingFetcher
import net.Await

class PagedQueryRepository : PagingFetcher(true, 1) {
    @Retention(AnnotationRetention.SOURCE)
    annotation class PagingConfig {
        companion object Values {
            var ACTION_REPLY = 2
            var ACTION_LIKE = 3
        }
    }

    suspend fun findPage(type: Int, keyword: String) = fetchResponse {
        Await.await { ApiConfig.instance.create(ApiService::class.java).deleteForumMessages(type,keyword) }
    }

    suspend fun loadPage(type: Int, keyword: String) = fetchResponse {
        Await.await { ApiConfig.instance.create(ApiService::class.java).updateForumMessage(type,keyword) }
    }

    // Page size sent to the server; also used to tell whether more pages remain
    private val maxPages = 20
    /**
     * More pages remain while page times maxPages is below total. For example, page 2 with a total
     * of 45 gives 40 < 45, so more remain.
     */
    suspend fun filterItems(page: Int, useCache: Boolean = false) =
        apiPagingResponseFetch2(useCache, {
            (it.un_read to it.rows) to ((it.page * maxPages) < it.total)
        }) {
            // Sends both the page argument and the inherited currentPage to the server.
            Await.await{ ApiConfig.instance.create(ApiService::class.java).forumMessage(page, currentPage, maxPages) }
        }
}
