/*
 * Loads payment types from the order API; the inherited fetchResponse turns the awaited request
 * into an ApiResult.
 */
package app.game.data

import app.api3.OrderApi
import net.Await
import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.order.PaymentTypeModel

class ChannelRepository : PagingFetcher() {

    suspend fun fetchChannels(): ApiResult<List<PaymentTypeModel>> = fetchResponse {
        Await.request {
            ApiConfig.instance.create(OrderApi::class.java).getPaymentTypes()
        }
    }
}
