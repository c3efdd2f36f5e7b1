/*
 * Loads coupon pages and redeems codes through PagingFetcher. fetchPage passes reset and a mapper
 * that returns the rows and whether more pages remain, while currentPage comes from the base
 * class.
 */
package app.paging2

import api.ApiService
import app.account.model.CdkModel
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PageResult
import app.net.result.PagingFetcher

class CouponRepository : PagingFetcher(true, 1) {
    private val pageSize = 20

    /**
     * One page of coupons with the given status (1 unused, 2 used); more pages remain while page *
     * pageSize stays below total.
     */
    suspend fun fetchPage(reset: Boolean, status: Int): PageResult<List<CdkModel>> {
        return apiPagingResponseFetch(
            reset,
            { it.rows to (it.page * pageSize < it.total) }
        ) {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .getCdks(currentPage, pageSize, status)
            }
        }
    }

    suspend fun activate(code: String): ApiResult<String> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .redeemCdk(code)
            }
        }
}
