package messaging

import app.net.response.ErrorResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Push endpoints: the device's push tokens, the push topics to leave, and one pushed notice.
 * No caller names their paths; the ones here follow the member/... endpoints of api.ApiService.
 */
interface MessageApi {

    /**
     * 上报推送 token（Firebase 与友盟）
     */
    @FormUrlEncoded
    @POST("member/push_token")
    suspend fun fetchMessagePage(
        @Field("firebase_token") firebaseToken: String,
        @Field("umeng_token") umengToken: String
    ): ErrorResponse<String>?

    /**
     * 推送主题列表
     */
    @GET("member/push_topics")
    suspend fun getPageNames(): ErrorResponse<List<String>>?

    /**
     * 单条推送消息
     */
    @GET("member/push_message")
    suspend fun getMessagePage(@Query("id") id: String): ErrorResponse<String>?
}
