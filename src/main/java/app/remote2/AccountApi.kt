package app.remote2

import app.api2.MemberApi
import app.config3.ApiConfig
import app.model3.AccountData
import app.model3.PicCaptchaModel
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

/**
 * Verification-code calls of the register and reset pages. type is the lowercase AccountType
 * name; a mobile account is "<country code>:<number>".
 */
class AccountApi : PagingFetcher() {

    /**
     * Sets the password of an account verified by code.
     */
    suspend fun check(type: String, account: String, password: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).resetPassword(type, account, password)
            }
        }
    }

    /**
     * Checks the image captcha; a right one allows one more code to be sent.
     */
    suspend fun update(account: String, picCode: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).validatePicCaptcha(account, picCode)
            }
        }
    }

    /**
     * Checks the code; the account is created on first use and comes back logged in.
     */
    suspend fun bind(type: String, account: String, code: String, channelKey: String): ApiResult<AccountData> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).verifyCaptcha(type, account, code, channelKey)
            }
        }
    }

    /**
     * A new image captcha; its data is an image data URL.
     */
    suspend fun fetchInfo(account: String): ApiResult<PicCaptchaModel> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).getPicCaptcha(account)
            }
        }
    }

    /**
     * Sends the code; status 300001 means the image captcha must be passed first.
     */
    suspend fun delete(type: String, account: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(MemberApi::class.java).requestCaptcha(type, account)
            }
        }
    }
}
