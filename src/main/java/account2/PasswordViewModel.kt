/*
 * Checks a password for the pending account, then submits it with the account's type and value.
 * Each stage is reported on stateLive as a PwdSetState paired with an optional message. Checks run
 * in order, and the first failure posts its state and returns before any request is made.
 */
package account2

import account.AccountManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.login.AccountRemoteSource
import app.model3.AccountType
import app.utils.CodeFormatter
import auth.PwdSetState
import com.dorvetor.module.account.R
import com.lib.base.BaseApp
import kotlinx.coroutines.launch

class PasswordViewModel : BaseViewModel() {

	private val repository: AccountRemoteSource by lazy { AccountRemoteSource() }

	val stateLive = MutableLiveData<Pair<PwdSetState, String?>>()

	fun submitPassword(password: String?) {
		val account = AccountManager.instance.pendingAccount
		if (account == null) {
			stateLive.postValue(Pair(PwdSetState.ACCOUNT_ERROR, null))
			return
		}
		if (password == null || password.isEmpty()) {
			stateLive.postValue(Pair(PwdSetState.PWD_EMPTY, null))
			return
		}
		// Lengths 6 to 20 inclusive pass; for example, 5 or 21 characters posts PWD_NOT_MATCH.
		if (password.length < 6 || password.length > 20) {
			stateLive.postValue(Pair(PwdSetState.PWD_NOT_MATCH, null))
			return
		}
		val accountType: AccountType
		val accountValue: String?
		if (account.user.emailValue.isEmpty()) {
			accountType = AccountType.Mobile
			accountValue = account.user.mobileCode + ":" + account.user.mobile
		} else {
			accountType = AccountType.Email
			accountValue = account.user.emailValue
		}
		stateLive.postValue(Pair(PwdSetState.Loading, null))
		viewModelScope.launch {
			val code = repository.checkAccount(accountType, accountValue, password)
			// A non-null code is a failure: the pending account stays pending, so the user can try again.
			if (code != null) {
				stateLive.postValue(Pair(PwdSetState.API_ERROR, CodeFormatter.formatName(code, BaseApp.appContext.getString(R.string.account_unknown_error))))
			} else {
				// The login state is saved before the current user is fetched and Success is
				// posted.
				AccountManager.instance.saveLoginState(true)
				AccountManager.instance.fetchCurrentUser()
				stateLive.postValue(Pair(PwdSetState.Success, null))
			}
		}
	}
}
