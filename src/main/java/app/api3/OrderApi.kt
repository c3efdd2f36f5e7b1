/*
 * Retrofit declares the order and payment HTTP calls as suspend functions, each returning its
 * payload wrapped in ErrorResponse. GET calls send their arguments as query parameters. POST calls
 * are form-encoded, so @Field and @FieldMap values go in the request body.
 */
package app.api3

import app.net.response.ErrorResponse
import app.order.OrderCheckModel
import app.order.OrderDetailModel
import app.order.OrderModel
import app.order.OrderPayDetailModel
import app.order.PaymentTypeModel
import app.order.ProductDetailModel
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {
    @GET("order/detail")
    suspend fun getOrderDetail(@Query("id") id: String): ErrorResponse<OrderPayDetailModel>

    @GET("v1/product")
    suspend fun getProduct(@Query("id") id: String): ErrorResponse<ProductDetailModel>

    //会员信息
    @GET("member/order")
    suspend fun getMemberOrders(
        @Query("page") page: Int,
        @Query("row") row: Int,
        @Query("sort") sort: String = "-updated_at"
    ): ErrorResponse<OrderDetailModel>

    /**
     * The type argument replaces {type} in the path, so each type value reaches a different URL,
     * while the payment and product IDs go as form fields.
     */
    @POST("member/order/check/{type}")
    @FormUrlEncoded
    suspend fun checkOrderByType(
        @Path("type") type: String,
        @Field("payment_id") paymentId: String,
        @Field("product_id") productId: String
    ): ErrorResponse<List<OrderCheckModel>>

    @POST("member/order/check")
    @FormUrlEncoded
    suspend fun checkPayment(
        @Field("payment_id") paymentId: String
    ): ErrorResponse<Boolean>

    @POST("order")
    @FormUrlEncoded
    suspend fun createOrder(
        @FieldMap map: Map<String, @JvmSuppressWildcards String>,
        @Field("is_app") isApp: Boolean,
        @Field("sg") sg: String
    ): ErrorResponse<OrderModel>

    @GET("v1/payment_type")
    suspend fun getPaymentTypes(): ErrorResponse<List<PaymentTypeModel>>

    @POST("order/gp")
    @FormUrlEncoded
    suspend fun createGooglePlayOrder(
        @Field("package_name") packageName: String,
        @Field("product_id") productId: String,
        @Field("token") token: String,
        @Field("subscribe") subscribe: String
    ): ErrorResponse<String>
}
