/*
 * Notifies the backend that a reward ad was completed. It sends the app id, pid, transaction id
 * and user id through NodeService.notifyPoster, and the platform decides both the app id and the
 * sdk label. The awaited call runs inside fetchWrapped, which yields an ApiResult of
 * AdPosterModel.
 */
package ad.reward

import app.ads.AdPlatform
import app.api.NodeService
import app.config3.ApiConfig
import app.model.AdPosterModel
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

class RewardRequester : PagingFetcher() {

    suspend fun requestReward(platform: AdPlatform, transId: String, pid: String, userId: String): ApiResult<AdPosterModel> {
        val map = HashMap<String, String>()
        // Any platform other than ADMOB_REWARD falls through to the ylh app id, and the sdk label
        // below uses the same test.
        map["appid"] = if (platform == AdPlatform.ADMOB_REWARD) "YOUR_ADMOB_APP_ID" else "YOUR_YLH_APP_ID"
        map["pid"] = pid
        map["transid"] = transId
        map["userid"] = userId
        val sdk = if (platform == AdPlatform.ADMOB_REWARD) "admob" else "ylh"
        return fetchWrapped {
            Await.await {
                ApiConfig.instance.create(NodeService::class.java).notifyPoster(sdk, map)
            }
        }
    }
}
