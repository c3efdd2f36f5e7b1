package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.CdkModel
import app.base.BaseViewModel
import app.model2.LoadState
import app.net.result.PageResult
import app.paging2.CouponRepository
import kotlinx.coroutines.launch

class CouponUseViewModel : BaseViewModel() {

    private val repository by lazy { CouponRepository() }

    val coupons = ArrayList<CdkModel>()
    val listState = MutableLiveData<LoadState>()

    /**
     * Loads the coupons already redeemed (status 2), page by page, the same way CouponViewModel
     * loads the unused ones.
     */
    fun loadCoupons(refresh: Boolean = false, loadMore: Boolean = false) {
        // Show loading only for initial load (not refresh and not loadMore)
        if (!refresh && !loadMore) {
            listState.postValue(LoadState.LOADING)
        }

        viewModelScope.launch {
            val result = repository.fetchPage(refresh, 2)

            if (result is PageResult.PageSuccess) {
                // A first page replaces the list; any other page is appended.
                if (result.status.reset) {
                    coupons.clear()
                }
                coupons.addAll(result.data)

                when {
                    coupons.isEmpty() -> listState.postValue(LoadState.EMPTY)
                    result.status.hasMore -> listState.postValue(LoadState.SUCCESS)
                    else -> listState.postValue(LoadState.NO_MORE_DATA)
                }
            } else if (result is PageResult.Failure) {
                // Rows already shown stay; only an empty page shows the full-page failure.
                when {
                    coupons.isEmpty() -> listState.postValue(LoadState.FAILED)
                    loadMore -> listState.postValue(LoadState.LOAD_MORE_FAILED)
                    else -> listState.postValue(LoadState.REFRESH_FAILED)
                }
            }
        }
    }
}
