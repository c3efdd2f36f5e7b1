/*
 * Sends a scanned session's id, token, device code and platform through a lazily created request
 * and reports the outcome as a Boolean on resultLive. The result is posted from a coroutine in
 * viewModelScope.
 */
package account2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.net.result.ApiResult
import app.remote2.FetchOrdersRequest
import auth.QrCodeSession
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel() {

    val resultLive = MutableLiveData<Boolean>()

    private val repository: FetchOrdersRequest by lazy {
        FetchOrdersRequest()
    }

    fun verifyCode(code: QrCodeSession) {
        viewModelScope.launch {
            // Any result other than ApiResult.Success, errors included, posts false.
            when (repository.fetchOrders(code.id, code.token, code.deviceCode, code.platform)) {
                is ApiResult.Success -> {
                    resultLive.postValue(true)
                }
                else -> {
                    resultLive.postValue(false)
                }
            }
        }
    }
}
