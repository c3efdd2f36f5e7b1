/*
 * Runs account verification requests: each public method checks its input, then calls
 * AccountRemoteSource in the view-model scope and reports a state, sometimes with a message,
 * through codeResult or imageCodeResult. A null account yields a mobile- or email-empty state
 * chosen by the account type. sendCode checks account, code and consent in that order before its
 * request. The three image-code methods share imageCodeResult, and fetchImageCode posts fetched
 * data to imageUrl instead on success. Error text for the API paths comes from errorMessageOf.
 */
package account2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.result.ErrorInfo
import auth.ImageCodeState
import auth.SendCodeState
import app.base.BaseViewModel
import app.channel.InstallChannelManager
import com.dorvetor.module.account.R
import com.lib.base.BaseApp
import app.config.ConfigManager
import kotlinx.coroutines.launch
import app.model3.Account
import app.model3.AccountType
import app.login.AccountRemoteSource
import app.utils.CodeFormatter

class VerificationViewModel : BaseViewModel() {
    private val repository by lazy {
        AccountRemoteSource()
    }
    /**
     * Send-code outcome; the message is filled only for API_ERROR.
     */
    val codeResult = MutableLiveData<Pair<SendCodeState, String?>>()
    /**
     * Shared by all three image-code methods; the message is filled only for IMG_CODE and
     * API_ERROR.
     */
    val imageCodeResult = MutableLiveData<Pair<ImageCodeState, String?>>()

    /**
     * Receives the data field of a successful fetchAccountInfo call.
     */
    val imageUrl = MutableLiveData<String>()

    /**
     * Uses name as fallback text, or the localized unknown-error string when name is null, and
     * lets CodeFormatter build the message from the error; no caller here passes name.
     */
    private fun errorMessageOf(error: ErrorInfo?, name: String? = null): String {
        val message = name ?: BaseApp.app.getString(R.string.account_unknown_error)
        val code = CodeFormatter.formatName(error, message)
        return code
    }

    /**
     * @param accountType 类型
     * @param account 账号
     * @param privacyChecked 隐私协议是否勾选
     */
    fun sendCode(accountType: AccountType, account: Account?, code: String?, privacyChecked: Boolean) {
        if (account == null) {
            if (accountType == AccountType.Mobile) {
                codeResult.postValue(Pair(SendCodeState.ACCOUNT_MOBILE_EMPTY, null))
            } else {
                codeResult.postValue(Pair(SendCodeState.ACCOUNT_EMAIL_EMPTY, null))
            }
            return
        }

        // isNullOrEmpty also smart-casts code to non-null for the bindAccount call below.
        if (code.isNullOrEmpty()) {
            codeResult.postValue(Pair(SendCodeState.CODE_EMPTY, null))
            return
        }

        if (!privacyChecked) {
            codeResult.postValue(Pair(SendCodeState.PRIVACY_NOT_AGREE, null))
            return
        }

        // Posted before the request starts; Success or API_ERROR follows from the coroutine.
        codeResult.postValue(Pair(SendCodeState.Loading, null))

        viewModelScope.launch {
            val channelKey = ConfigManager.instance.getChannelKey()

            // The channel key is sent with the account name and code; a null result means success.
            val result = repository.bindAccount(type = accountType, account = account.accountName, code = code, channelKey = channelKey)
            if (result == null) {
                // The saved install channel is reloaded before Success is posted.
                InstallChannelManager.instance.loadSavedChannel()
                codeResult.postValue(Pair(SendCodeState.Success, null))
                return@launch
            }

            codeResult.postValue(Pair(SendCodeState.API_ERROR, errorMessageOf(result)))
        }
    }

    /**
     * 请求验证码
     */
    fun sendImageCode(accountType: AccountType, account: Account?) {
        if (account == null) {
            if (accountType == AccountType.Mobile) {
                imageCodeResult.postValue(Pair(ImageCodeState.ACCOUNT_MOBILE_EMPTY, null))
            } else {
                imageCodeResult.postValue(Pair(ImageCodeState.ACCOUNT_EMAIL_EMPTY, null))
            }
            return
        }

        viewModelScope.launch {
            // A null error is success; otherwise the HTTP status chooses between IMG_CODE and
            // API_ERROR.
            val error = repository.deleteAccount(type = accountType, account = account.accountName)
            if (error == null) {
                imageCodeResult.postValue(Pair(ImageCodeState.Success, null))
                return@launch
            }

            // 300001: an image code is required first
            if (error.httpStatus != null && error.httpStatus == 300001) {
                imageCodeResult.postValue(Pair(ImageCodeState.IMG_CODE, errorMessageOf(error)))
            } else {
                // Any other status, including a null one, ends here as API_ERROR.
                imageCodeResult.postValue(Pair(ImageCodeState.API_ERROR, errorMessageOf(error)))
            }
        }
    }

    /**
     * 获取图片验证码
     */
    fun fetchImageCode(accountType: AccountType, account: Account?) {
        if (account == null) {
            if (accountType == AccountType.Mobile) {
                imageCodeResult.postValue(Pair(ImageCodeState.ACCOUNT_MOBILE_EMPTY, null))
            } else {
                imageCodeResult.postValue(Pair(ImageCodeState.ACCOUNT_EMAIL_EMPTY, null))
            }
            return
        }

        viewModelScope.launch {
            // 获取图片
            val result = repository.fetchAccountInfo(account = account.accountName)
            // A non-null first carries the result whose data goes to imageUrl; otherwise second
            // holds the error used for the message.
            if (result.first != null) {
                imageUrl.postValue(result.first!!.data)
                return@launch
            }

            imageCodeResult.postValue(Pair(ImageCodeState.API_ERROR, errorMessageOf(result.second)))
        }
    }

    /**
     * 校验图片验证码
     */
    fun verifyImageCode(accountType: AccountType, account: Account?, imageCode: String) {
        if (account == null) {
            if (accountType == AccountType.Mobile) {
                imageCodeResult.postValue(Pair(ImageCodeState.ACCOUNT_MOBILE_EMPTY, null))
            } else {
                imageCodeResult.postValue(Pair(ImageCodeState.ACCOUNT_EMAIL_EMPTY, null))
            }
            return
        }

        viewModelScope.launch {
            // A null error means the submitted image code was accepted.
            val error = repository.updateAccount(account = account.accountName, picCode = imageCode)
            if (error == null) {
                imageCodeResult.postValue(Pair(ImageCodeState.IMG_CODE_VERIFY_SUCCESS, null))
                return@launch
            }
            // This failure carries no message, unlike the API_ERROR paths above.
            imageCodeResult.postValue(Pair(ImageCodeState.IMG_CODE_VERIFY_FAILED, null))
        }
    }
}
