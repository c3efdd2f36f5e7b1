/*
 * Retrofit contract for account endpoints: member info, guest registration, login, captcha request
 * and validation, password reset, QR-code login confirmation, account removal, and profile field
 * updates. Most calls send form-encoded fields, a few use GET, and uploadAvatar sends multipart
 * parts. Every call suspends until the response arrives and returns its payload wrapped in
 * ErrorResponse.
 */
package app.api2

import app.model3.AccountData
import app.model3.PicCaptchaModel
import app.model3.UserModel
import app.net.response.ErrorResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface MemberApi {
    /**
     * A null authorization, the default, leaves the Authorization header off the request, since
     * Retrofit drops null header values.
     */
    @GET("member/info")
    suspend fun memberInfo(
        @Header("Authorization") authorization: String? = null,
    ): ErrorResponse<UserModel>

    @GET("login/hmac")
    suspend fun getLoginHmac(): ErrorResponse<String>

    /**
     * type defaults to "guest", so callers can pass only cid; the field is still sent in the form
     * body.
     */
    @POST("register")
    @FormUrlEncoded
    suspend fun register(
        @Field("type") type: String = "guest",
        @Field("cid") cid: String,
    ): ErrorResponse<AccountData>

    @POST("login")
    @FormUrlEncoded
    suspend fun login(
        @Field("type") type: String,
        @Field("account") account: String,
        @Field("password") password: String,
    ): ErrorResponse<AccountData>

    /**
     * Callers may leave cid out, but a cid field is always part of the form.
     */
    @POST("captcha/validate")
    @FormUrlEncoded
    suspend fun verifyCaptcha(
        @Field("type") type: String,
        @Field("account") account: String,
        @Field("captcha") captcha: String,
        @Field("cid") cid: String = "",
    ): ErrorResponse<AccountData>

    /**
     * account travels as a URL query parameter here, unlike the other account calls, which put it
     * in the form body.
     */
    @GET("pic/captcha")
    suspend fun getPicCaptcha(
        @Query("account") account: String,
    ): ErrorResponse<PicCaptchaModel>

    @POST("pic/captcha/validate")
    @FormUrlEncoded
    suspend fun validatePicCaptcha(
        @Field("account") account: String,
        @Field("captcha") captcha: String,
    ): ErrorResponse<String>

    @POST("captcha")
    @FormUrlEncoded
    suspend fun requestCaptcha(
        @Field("type") type: String,
        @Field("account") account: String,
    ): ErrorResponse<String>

    /**
     * Sent as PUT with a form body; type and account pick the account whose password is replaced.
     */
    @PUT("password/forget")
    @FormUrlEncoded
    suspend fun resetPassword(
        @Field("type") type: String,
        @Field("account") account: String,
        @Field("password") password: String,
    ): ErrorResponse<String>

    /**
     * All four fields are required; deviceCode is sent under the form name device_code.
     */
    @POST("qrcode/sure")
    @FormUrlEncoded
    suspend fun confirmQrcodeLogin(
        @Field("id") id: String,
        @Field("token") token: String,
        @Field("device_code") deviceCode: String,
        @Field("platform") platform: String,
    ): ErrorResponse<String>

    @POST("member/logoff")
    @FormUrlEncoded
    suspend fun logoff(
        @Field("hmac") hmac: String,
        @Field("password") password: String,
    ): ErrorResponse<String>

    /**
     * Sends the given parts unchanged; setting the avatar value is a separate PUT through
     * updateAvatar.
     */
    @POST("upload/avatar")
    @Multipart
    suspend fun uploadAvatar(
        @Part file: List<MultipartBody.Part>,
    ): ErrorResponse<String>

    @PUT("member/avatar")
    @FormUrlEncoded
    suspend fun updateAvatar(
        @Field("avatar") avatar: String,
    ): ErrorResponse<String>

    /**
     * The parameter named s is sent as the sign field.
     */
    @PUT("member/sign")
    @FormUrlEncoded
    suspend fun updateSign(
        @Field("sign") s: String,
    ): ErrorResponse<String>

    @PUT("member/nickname")
    @FormUrlEncoded
    suspend fun updateNickname(
        @Field("nickname") nickname: String,
    ): ErrorResponse<String>

    /**
     * gender and private_status are integers written as form text.
     */
    @PUT("member/gender")
    @FormUrlEncoded
    suspend fun updateGender(
        @Field("gender") gender: Int,
    ): ErrorResponse<String>

    @PUT("member/private")
    @FormUrlEncoded
    suspend fun updatePrivateStatus(
        @Field("private_status") privateStatus: Int,
    ): ErrorResponse<String>

}
