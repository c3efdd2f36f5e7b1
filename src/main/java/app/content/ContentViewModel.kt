/*
 * Loads two pieces of data in parallel and publishes each through its own LiveData. launchFetches
 * starts both loads in viewModelScope: fetchWithRetry posts a successful game-info result to
 * results after a 500 ms pause, and fetchOnce posts a successful node-info result to states. The
 * canRetry flag is shared across calls and never reset, so only the first failure in the
 * ViewModel's lifetime gets a retry.
 */
package app.content

import app.base.BaseViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.game.data.GameInfoRepository
import app.net.result.ApiResult
import app.order.OrderPayDetailModel
import app.order.ProductDetailModel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentViewModel : BaseViewModel() {

    // Allows a single retry after the first failed load.
    private var canRetry = true

    // region Repository
    private val repository by lazy { GameInfoRepository() }
    // endregion

    // region LiveData (data flow)
    val results = MutableLiveData<OrderPayDetailModel>()
    val states = MutableLiveData<ProductDetailModel>()
    // endregion

    fun launchFetches(retryQuery: String?, onceQuery: String?) {
        // A null or empty retryQuery skips both loads, even when onceQuery is set.
        if (retryQuery.isNullOrEmpty()) return
        
        viewModelScope.launch {
            // Neither async result is awaited; each branch only writes its own LiveData.
            async { fetchWithRetry(retryQuery) }
            async { onceQuery?.let { fetchOnce(it) } }
        }
    }

    private suspend fun fetchWithRetry(query: String) {
        val responseCall = repository.loadGameInfo(query)
        when (responseCall) {
            is ApiResult.Success -> {
                delay(500)
                results.postValue(responseCall.data)
            }
            is ApiResult.Failure -> if (canRetry) {
                canRetry = false
                fetchWithRetry(query)
            }
            else -> {}
        }
    }

    private suspend fun fetchOnce(query: String) {
        val responseCall = repository.loadNodeInfo(query)
        if (responseCall is ApiResult.Success) {
            // Failures leave states unchanged and are not retried.
            states.postValue(responseCall.data)
        }
    }
}
