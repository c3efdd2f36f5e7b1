/*
 * Loads the member's orders page by page through PagingFetcher, which supplies currentPage and
 * merges refreshes.
 */
package app.game.data

import app.api3.OrderApi
import app.config3.ApiConfig
import net.Await
import app.net.result.PageResult
import app.net.result.PagingFetcher
import app.order.OrderItemModel

class GameRepository : PagingFetcher(true, 1) {

    private val pageSize = 20

    suspend fun loadNodes(isRefresh: Boolean): PageResult<List<OrderItemModel>> {
        // With total 45, page 2 gives 40 < 45 so more remain, while page 3 gives 60 and paging
        // stops.
        return apiPagingResponseFetch(isRefresh, {
            // more pages remain while loaded items are fewer than the total
            Pair(first = it.rows, second = it.page * pageSize < it.total)
        }) {
            Await.await {
                ApiConfig.instance.create(OrderApi::class.java).getMemberOrders(page = currentPage, row = pageSize)
            }
        }
    }
}
