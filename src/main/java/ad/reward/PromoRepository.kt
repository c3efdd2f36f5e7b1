/*
 * Fetches banner data and a launch notice from a NodeService created through ApiConfig. Each
 * request runs inside Await.await and is wrapped by the inherited fetchResponse into an ApiResult.
 */
package ad.reward

import app.api.NodeService
import app.config3.ApiConfig
import app.model2.BannerModel
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

class PromoRepository : PagingFetcher() {

    /**
     * Three banner groups are requested in one call by passing their names as a single
     * comma-separated string.
     */
    suspend fun fetchAds(): ApiResult<List<BannerModel>> = fetchResponse {
        Await.await {
            ApiConfig.instance
                .create(NodeService::class.java)
                .fetchBanners("advertising_app,Sales_promotion,notice_for_android_first_page")
        }
    }

    suspend fun fetchNotice(): ApiResult<String?> = fetchResponse {
        Await.await {
            ApiConfig.instance
                .create(NodeService::class.java)
                .fetchLaunchNode()
        }
    }
}
