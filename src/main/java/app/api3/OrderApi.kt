package app.api3

import app.net.response.ErrorResponse
import app.order.OrderCheckModel
import app.order.OrderDetailModel
import app.order.OrderModel
import app.order.OrderPayDetailModel
import app.order.PaymentTypeModel
import app.order.ProductDetailModel
import zr.c
import zr.d
import zr.e_2
import zr.f
import zr.o_2
import zr.s_2
import zr.t_2

interface OrderApi {
    @f("order/detail")
    suspend fun getOrderDetail(@t_2("id") id: String): ErrorResponse<OrderPayDetailModel>

    @f("v1/product")
    suspend fun getProduct(@t_2("id") id: String): ErrorResponse<ProductDetailModel>

    //会员信息
    @f("member/order")
    suspend fun getMemberOrders(
        @t_2("page") page: Int,
        @t_2("row") row: Int,
        @t_2("sort") sort: String = "-updated_at"
    ): ErrorResponse<OrderDetailModel>

    /**
     * type fills the {type} path segment. The other two are sent as form fields.
     */
    @o_2("member/order/check/{type}")
    @e_2
    suspend fun checkOrderByType(
        @s_2("type") type: String,
        @c("payment_id") paymentId: String,
        @c("product_id") productId: String
    ): ErrorResponse<List<OrderCheckModel>>

    @o_2("member/order/check")
    @e_2
    suspend fun checkPayment(
        @c("payment_id") paymentId: String
    ): ErrorResponse<Boolean>

    /**
     * Map entries are sent as extra form fields beside is_app and sg. JvmSuppressWildcards keeps
     * the JVM signature as Map<String, String> without a wildcard, as reflective parsing sees it.
     */
    @o_2("order")
    @e_2
    suspend fun createOrder(
        @d map: Map<String, @JvmSuppressWildcards String>,
        @c("is_app") isApp: Boolean,
        @c("sg") sg: String
    ): ErrorResponse<OrderModel>

    @f("v1/payment_type")
    suspend fun getPaymentTypes(): ErrorResponse<List<PaymentTypeModel>>

    @o_2("order/gp")
    @e_2
    suspend fun createGooglePlayOrder(
        @c("package_name") packageName: String,
        @c("product_id") productId: String,
        @c("token") token: String,
        @c("subscribe") subscribe: String
    ): ErrorResponse<String>
}
