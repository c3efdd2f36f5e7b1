/*
 * Requests the app proxy for a given appKey through NodeService.fetchAppProxy, awaiting the call
 * inside fetchResponse; fetchToken itself returns nothing.
 */
package ad.reward

import app.api.NodeService
import app.config3.ApiConfig
import app.net.result.PagingFetcher
import net.Await

class TokenFetcher  : PagingFetcher() {

    suspend fun fetchToken(appKey:String) {
        this.fetchResponse {
            Await.await {
                ApiConfig.instance.create(NodeService::class.java).fetchAppProxy(appKey)
            }
        }
    }
}
