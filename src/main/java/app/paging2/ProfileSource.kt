package app.paging2

import api.ApiService
import app.account.model.BadgeModel
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PagingFetcher

class ProfileSource : PagingFetcher() {

    /**
     * The red-dot counts of the mine page: appeals, unused coupons and unread notices.
     */
    suspend fun loadProfile(): ApiResult<BadgeModel> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .getBadge()
            }
        }
}
