/*
 * Sends member and attachment requests and wraps each reply in an ApiResult. Every method follows
 * the same path: build a service interface through ApiConfig.instance.create, call one endpoint
 * inside Await.await, and hand that block to the inherited fetchResponse. The calls share no
 * state, so they can be made in any order. Only the avatar upload uses the file base URL from
 * ConfigManager; the rest use the default create overload.
 */
package app.remote2

import app.api2.AttachmentApi
import app.api2.MemberApi
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.config.ConfigManager
import net.Await
import app.model3.AccountData
import app.model3.UploadAvatarModel
import app.model3.UserModel
import app.config3.ApiConfig
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class RemoteApi : PagingFetcher() {

    /**
     * Builds a two-part form: the file itself under "file", named after the file, and a fixed
     * "type" of "public/avatar".
     */
    suspend fun uploadAvatar(path: String): ApiResult<UploadAvatarModel> {
        val file = File(path)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Subtype comes from the file extension; names without one (or starting with a dot) fall back to "*"
        val mime = "image/" + try {
            if (file.name.lastIndexOf(".") != -1 && file.name.lastIndexOf(".") != 0) {
                file.name.substring(file.name.lastIndexOf(".") + 1)
            } else {
                "*"
            }
        } catch (e: Exception) {
            "*"
        }
        // The file is not read here, so a missing or unreadable path only fails once the request
        // body is written.
        val body = file.asRequestBody(mime.toMediaTypeOrNull())
        builder.addFormDataPart("file", file.name, body)
        builder.addFormDataPart("type", "public/avatar")
        // Only the part list is passed on, so the FORM type set on the builder goes no further
        // than this discarded MultipartBody.
        val parts = builder.build().parts

        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(ConfigManager.instance.getFileBaseUrl(), AttachmentApi::class.java)
                    .uploadAttachment(parts)
            }
        }
    }

    /**
     * Forwards its argument unchanged as the only argument of the MemberApi call, as fetchBanner,
     * fetchTags, fetchNotice and fetchComments do.
     */
    suspend fun fetchCategory(code: String): ApiResult<String?> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .updateAvatar(code)
            }
        }
    }

    suspend fun fetchBanner(position: Int): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .updateGender(position)
            }
        }
    }

    /**
     * A null userId is passed on unchanged to memberInfo as its Authorization header, so the
     * session's own token is used.
     */
    suspend fun fetchProfile(userId: String? = null): ApiResult<UserModel> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .memberInfo(userId)
            }
        }
    }

    suspend fun fetchTags(tag: String): ApiResult<String?> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .updateNickname(tag)
            }
        }
    }

    suspend fun fetchNotice(type: Int): ApiResult<String?> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .updatePrivateStatus(type)
            }
        }
    }

    suspend fun fetchComments(postId: String): ApiResult<String?> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .updateSign(postId)
            }
        }
    }

    /**
     * Only cid is passed by name, so any other parameters of register take their declared
     * defaults.
     */
    suspend fun fetchDetail(id: String): ApiResult<AccountData> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(MemberApi::class.java)
                    .register(cid = id)
            }
        }
    }
}
