/*
 * Wraps the order API's payment calls: querying orders by type, checking whether an order is paid,
 * creating an order and fetching a pay URL. Each method builds an OrderApi from ApiConfig, awaits
 * the call through Await.request and passes it to the inherited fetchResponse to get an ApiResult.
 * Only order creation builds a parameter map and attaches an app signature.
 */
package app.game.data

import app.api3.OrderApi
import net.Await
import app.config3.ApiConfig
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.order.OrderCheckModel
import app.order.OrderModel
import app.order.PayChannel
import app.utils.RegionHelper
import app.utils.SignatureUtils
import com.lib.base.BaseApp

class PayRepository : PagingFetcher() {

    suspend fun queryOrders(
        productId: String,
        paymentId: String,
        orderType: String
    ): ApiResult<List<OrderCheckModel>> = fetchResponse {
        Await.request {
            ApiConfig.instance.create(OrderApi::class.java)
                .checkOrderByType(productId, paymentId, orderType)
        }
    }

    suspend fun checkPaid(orderId: String): ApiResult<Boolean> = fetchResponse {
        Await.request {
            ApiConfig.instance.create(OrderApi::class.java).checkPayment(orderId)
        }
    }

    suspend fun payOrder(
        productId: String,
        payChannel: PayChannel,
        payMode: String,
        payType: String?,
        orderId: String?
    ): ApiResult<OrderModel> = fetchResponse {
        Await.request {
            // The boolean argument is false only for PayChannel.ALIPAY_H5 and true for every other
            // channel.
            ApiConfig.instance.create(OrderApi::class.java).createOrder(
                buildParams(productId, orderId, payMode, payType),
                payChannel != PayChannel.ALIPAY_H5,
                SignatureUtils.getSignature(BaseApp.app)
            )
        }
    }

    /**
     * The default empty payType is passed to the API unchanged, unlike buildParams, which drops
     * empty values.
     */
    suspend fun fetchPayUrl(
        orderId: String,
        productId: String,
        payMode: String,
        payType: String = ""
    ): ApiResult<String> = fetchResponse {
        Await.request {
            ApiConfig.instance.create(OrderApi::class.java).createGooglePlayOrder(orderId, productId, payMode, payType)
        }
    }

    // Optional fields are only sent when they are non-empty
    private fun buildParams(
        productId: String,
        orderId: String?,
        payMode: String,
        payType: String?
    ): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("product_id", productId)
            put("country_code", RegionHelper.getCountryCode())
            // payMode is sent under pay_type, payType under sub_pay_type and orderId under
            // payment_id; with both null, only three keys remain.
            put("pay_type", payMode)
            if (!payType.isNullOrEmpty()) put("sub_pay_type", payType)
            if (!orderId.isNullOrEmpty()) put("payment_id", orderId)
        }
    }
}
