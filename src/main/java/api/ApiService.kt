/*
 * Declares the Retrofit endpoints for the distributor check, forum badges and counts, member
 * announcements, forum messages, redeem codes and the device list. Every call is a suspend
 * function that returns a nullable wrapper: ApiResponse for the distributor info and ErrorResponse
 * for all others. The list endpoints page through page and row query parameters, and both message
 * lists default sort to "-updated_at". Bulk update and delete calls carry several message ids in
 * one ids string. Forum message updates, code redemption and device kickout send form fields,
 * which is why they are marked FormUrlEncoded.
 */
package api

import app.account.model.ApiResponse
import app.account.model.BadgeModel
import app.account.model.CdkPageModel
import app.account.model.DeviceModel
import app.account.model.DistributorInfoModel
import app.account.model.ForumDataModel
import app.account.model.ForumMsgPageModel
import app.account.model.MessagePageModel
import app.net.response.ErrorResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and each relative path resolves against the base URL of the
 * Retrofit instance that creates it. Member message calls take type as a String, while forum
 * message calls take an Int. forumMessageUnread defaults its type to 0, and getCdks has no
 * defaults, so callers must always pass a status.
 */
interface ApiService {

    /**
     * 是否为分销商信息
     */
    @GET("nuclear/info")
    suspend fun getNuclearInfo(): ApiResponse<DistributorInfoModel>?


    ///论坛
    /**
     * 徽章
     */
    @GET("v1/badge")
    suspend fun getBadge(): ErrorResponse<BadgeModel>?

    @GET("v1/forum_count")
    suspend fun getForumCount(): ErrorResponse<ForumDataModel>?


    ///公告
    /**
     * 公告未读数
     */
    @GET("member/message/unread")
    suspend fun getMemberMessageUnreadCount(): ErrorResponse<Int>?

    /**
     * 公告列表
     */
    @GET("member/messages")
    suspend fun memberMessage(
        @Query("type") type: String, @Query("page") page: Int,
        @Query("row") size: Int, @Query("sort") sort: String = "-updated_at"
    ): ErrorResponse<MessagePageModel>?

    /**
     * 更新公告
     *
     * @param ids 消息id
     */
    @PUT("member/message")
    suspend fun updateMemberMessages(@Query("ids") ids: String): ErrorResponse<String>?


    @DELETE("member/message")
    suspend fun deleteMemberMessages(@Query("ids") ids: String): ErrorResponse<String>?


    ///论坛信息
    /**
     * 论坛消息
     */
    @GET("v1/forum_message")
    suspend fun forumMessage(
        @Query("type") type: Int, @Query("page") page: Int,
        @Query("row") size: Int, @Query("sort") sort: String = "-updated_at"
    ): ErrorResponse<ForumMsgPageModel>?

    /**
     * 论坛消息未读数
     */
    @GET("v1/forum_message/unread")
    suspend fun forumMessageUnread(@Query("type") type: Int = 0): ErrorResponse<Int>?

    @FormUrlEncoded
    @PUT("v1/forum_message")
    suspend fun updateForumMessage(@Field("type") type: Int, @Field("ids") ids: String): ErrorResponse<String>?

    @DELETE("v1/forum_message")
    suspend fun deleteForumMessages(@Query("type") type: Int, @Query("ids") ids: String): ErrorResponse<String>?


    ///兑换码
    @FormUrlEncoded
    @POST("v1/cdk")
    suspend fun redeemCdk(@Field("code") code: String): ErrorResponse<String>?


    @GET("v1/cdks")
    suspend fun getCdks(
        @Query("page") page: Int,
        @Query("row") row: Int,
        @Query("status") status: Int
    ): ErrorResponse<CdkPageModel>?


    ///多终端
    /**
     * 设备列表
     */
    @GET("member/device")
    suspend fun getDevices(): ErrorResponse<MutableList<DeviceModel>>?


    /**
     * 踢出设备
     */
    @FormUrlEncoded
    @POST("member/device/kickout")
    suspend fun kickoutDevice(
        @Field("platform") platform: String,
        @Field("device_code") deviceCode: String
    ): ErrorResponse<String>?


}
