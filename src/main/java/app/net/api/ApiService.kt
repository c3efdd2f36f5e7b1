/*
 * Declares Retrofit endpoints as suspend functions, so each call must run in a coroutine. They
 * cover a ping, a device keep-alive, three heart-beat versions that post form fields from a map, a
 * channel report, and fetching a list of strings.
 */
package app.net.api

import app.model2.HeartbeatResultModel
import app.net.response.ErrorResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {


    @GET("v1/ping")
    suspend fun ping(): ErrorResponse<String>?


    @POST("member/device/keepalive")
    suspend fun keepAlive(): ErrorResponse<String>?

    @POST("v1/light_mode/heart_beat")
    @FormUrlEncoded
    suspend fun lightModeHeartBeat(@FieldMap map: HashMap<String, Any>): ErrorResponse<HeartbeatResultModel>

    @POST("v2/node/heart_beat")
    @FormUrlEncoded
    suspend fun heartBeatV2(@FieldMap map: HashMap<String, Any>): ErrorResponse<HeartbeatResultModel>


    /**
     * Unlike the v2 and light mode beats, this result is declared nullable.
     */
    @POST("v5/node/heart_beat")
    @FormUrlEncoded
    suspend fun heartBeat(@FieldMap map: HashMap<String, Any>): ErrorResponse<HeartbeatResultModel>?


    @POST("member/channel/report")
    @FormUrlEncoded
    suspend fun channelReport(
        @Field("channel") channel: String,
        @Field("mr") mr: String = ""
    ): ErrorResponse<String>

    /**
     * The response body itself is the list, not wrapped in ErrorResponse.
     */
    @GET("api/api.json")
    suspend fun fetchApiList(): List<String>?

}
