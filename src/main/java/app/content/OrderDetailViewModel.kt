package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.game.data.ChannelRepository
import app.game.data.GameRepository
import app.model2.LoadState
import app.net.result.ApiResult
import app.net.result.PageResult
import app.order.OrderItemModel
import app.order.PaymentTypeModel
import kotlinx.coroutines.launch

/**
 * The member's orders, a page at a time (GET member/order), and the payment types an unpaid order
 * can be paid with (GET v1/payment_type).
 */
class OrderDetailViewModel : BaseViewModel() {

    private val repository by lazy { GameRepository() }
    private val channelRepository by lazy { ChannelRepository() }

    private val orderList = ArrayList<OrderItemModel>()

    val orders = MutableLiveData<List<OrderItemModel>>()
    val loadState = MutableLiveData<LoadState>()

    // The next page, or the first when nothing is loaded yet.
    fun loadOrders() {
        refresh(false)
    }

    /**
     * isRefresh starts again from the first page; the orders shown are replaced once it arrives.
     */
    fun refresh(isRefresh: Boolean) {
        viewModelScope.launch {
            when (val result = repository.loadNodes(isRefresh)) {
                is PageResult.PageSuccess -> {
                    if (result.status.reset) {
                        orderList.clear()
                    }
                    orderList.addAll(result.data)
                    orders.postValue(orderList.toList())
                    when {
                        orderList.isEmpty() -> loadState.postValue(LoadState.EMPTY)
                        result.status.hasMore -> loadState.postValue(LoadState.SUCCESS)
                        else -> loadState.postValue(LoadState.NO_MORE_DATA)
                    }
                }

                is PageResult.Failure -> loadState.postValue(LoadState.FAILED)
            }
        }
    }

    /**
     * Whether the payment types could be fetched, and the types.
     */
    suspend fun getPayWays(): Pair<Boolean, List<PaymentTypeModel>?> {
        return when (val result = channelRepository.fetchChannels()) {
            is ApiResult.Success -> Pair(true, result.data)
            is ApiResult.Failure -> Pair(false, null)
        }
    }
}
