/*
 * Fetches single order and product details by id through OrderApi; each request runs inside
 * Await.await and fetchResponse wraps its outcome in an ApiResult.
 */
package app.game.data

import app.api3.OrderApi
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.order.OrderPayDetailModel
import app.order.ProductDetailModel

class GameInfoRepository : PagingFetcher() {

    suspend fun loadGameInfo(gameId: String): ApiResult<OrderPayDetailModel> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(OrderApi::class.java).getOrderDetail(id = gameId)
            }
        }
    }

    /**
     * The node id is sent to the product endpoint as its id.
     */
    suspend fun loadNodeInfo(nodeId: String): ApiResult<ProductDetailModel> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(OrderApi::class.java).getProduct(id = nodeId)
            }
        }
    }
}
