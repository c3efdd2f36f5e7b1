/*
 * Checks login input and runs the login through LoginRepository in the view-model scope, reporting
 * each outcome as a state plus optional message on resultLiveData. Checks run in a fixed order
 * (account, then password, then privacy consent), and the first failure posts Failed with a
 * localized string and stops. filterByType separately sets hasDevices from the stored login
 * history.
 */
package account2

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.LoginState
import app.base.BaseViewModel
import com.dorvetor.module.account.R
import com.lib.base.BaseApp
import kotlinx.coroutines.launch
import app.model3.Account
import app.model3.AccountType
import app.login.LoginRepository
import app.utils.CodeFormatter

class LoginViewModel : BaseViewModel() {

    private val repository by lazy {
        LoginRepository()
    }
    val hasDevices = MutableLiveData<Boolean>()

    val resultLiveData = MutableLiveData<Pair<LoginState, String?>>()

    /**
     * Runs at construction, so hasDevices is set from the mobile-type history right away.
     */
    init {
        filterByType(AccountType.Mobile.value)
    }

    private fun postResult(
        state: LoginState,
        msg: String? = null
    ) {
        resultLiveData.postValue(Pair(state, msg))
    }

    /**
     * @param type      登录类型（手机号/邮箱登录）
     */
    fun filterByType(type: Int): List<Account>? {
        val list = repository.getLoginHistory()?.filter {
            it.typeCode == type
        }

        val hasDevices = !list.isNullOrEmpty()
        // setValue updates synchronously and, as with any LiveData setValue, must run on the main
        // thread; a null history counts as no devices.
        this.hasDevices.setValue(hasDevices)

        return list
    }

    fun login(
        accountType: AccountType,
        account: Account?,
        password: String?,
        privacyChecked: Boolean
    ) {
        if (account == null) {
            if (accountType == AccountType.Mobile) {
                postResult(LoginState.Failed, BaseApp.app.getString(R.string.account_phone_null))
            } else {
                postResult(LoginState.Failed, BaseApp.app.getString(R.string.account_email_null))
            }
            return
        }

        if (password.isNullOrEmpty()) {
            postResult(LoginState.Failed, BaseApp.app.getString(R.string.account_pwd_null))
            return
        }

        if (!privacyChecked) {
            postResult(LoginState.Failed, BaseApp.app.getString(R.string.account_privacy_unchecked))
            return
        }

        // Loading is posted before the request starts; Failed or Success follows from the
        // coroutine.
        postResult(LoginState.Loading)
        viewModelScope.launch {
            // A null result means the login went through; any non-null value is the error.
            val error = repository.login(accountType, account, password)
            if (error != null) {
                // CodeFormatter builds the message from the error, with the localized
                // unknown-error string as fallback.
                postResult(
                    LoginState.Failed,
                    CodeFormatter.formatName(
                        error,
                        BaseApp.app.getString(R.string.account_unknown_error)
                    )
                )
                return@launch
            }
            // The current user is fetched before Success is posted.
            AccountManager.instance.fetchCurrentUser()
            resultLiveData.postValue(Pair(LoginState.Success, null))
        }
    }
}
