/*
 * Retrofit contract that posts a list of multipart parts to the attachment endpoint and decodes
 * the upload response.
 */
package app.api2

import app.model3.UploadAvatarModel
import app.model3.UploadFileResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AttachmentApi {
    @Multipart
    @POST("api/v1/attachment")
    suspend fun uploadAttachment(
        @Part file: List<MultipartBody.Part>,
    ): UploadFileResponse<UploadAvatarModel>
}
