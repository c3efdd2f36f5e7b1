/*
 * Holds a screen's coupon list, loads it into coupons, reports progress through listState, and
 * activates or shares the one selected entry. Selection is a single index into coupons, with -1
 * meaning none. activateCdk reads that index, removes the activated entry, refreshes the current
 * user, clears the selection and posts the outcome on activateResult.
 */
package app.feed

import androidx.core.content.ContextCompat.getString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.CdkModel
import app.base.BaseViewModel
import app.model2.LoadState
import app.model2.RequestState
import app.net.result.ApiResult
import app.net.result.PageResult
import app.paging2.CouponRepository
import app.utils.CodeFormatter
import account.AccountManager
import com.dorvetor.module.mine.R
import com.lib.base.BaseApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CouponViewModel : BaseViewModel() {

    private val repository by lazy { CouponRepository() }

    val coupons = ArrayList<CdkModel>()
    /**
     * Index into coupons of the chosen entry, or -1 for none; only one entry can be selected at a
     * time.
     */
    private var selectedIndex = -1
    /**
     * Outcome of activateCdk: the state plus a message that is non-null only when a Failure result
     * is returned.
     */
    val activateResult = MutableLiveData<Pair<RequestState, String?>>()
    val listState = MutableLiveData<LoadState>()

    /**
     * Index captured when activation starts and later used by removePendingCoupon to drop that
     * entry.
     */
    var pendingRemoveIndex = -1
    /**
     * Set while an activation coroutine runs so that a second call returns early; each normal path
     * of that coroutine clears it.
     */
    var activating = false

    fun hasSelection(): Boolean = selectedIndex != -1

    fun toggleSelection(index: Int) {
        // Picking the selected index again clears it: with 2 selected, toggleSelection(2) gives -1
        // and toggleSelection(3) gives 3.
        selectedIndex = if (selectedIndex == index) -1 else index
    }

    fun loadCoupons(refresh: Boolean = false, loadMore: Boolean = false) {
        // Show loading only for initial load (not refresh and not loadMore)
        if (!refresh && !loadMore) {
            listState.postValue(LoadState.LOADING)
        }

        viewModelScope.launch {
            // Waits 500 ms before requesting, on every kind of load.
            delay(500)

            // Always asks for page 1 and passes refresh through to the repository.
            val result = repository.fetchPage(refresh, 1)

            if (result is PageResult.PageSuccess) {
                // A reset page replaces the list; otherwise rows are appended to what is already
                // loaded.
                if (result.status.reset) {
                    coupons.clear()
                }
                coupons.addAll(result.data)

                // Order matters: an empty list reports EMPTY even if more pages remain.
                when {
                    coupons.isEmpty() -> listState.postValue(LoadState.EMPTY)
                    result.status.hasMore -> listState.postValue(LoadState.SUCCESS)
                    else -> listState.postValue(LoadState.NO_MORE_DATA)
                }
            } else if (result is PageResult.Failure) {
                // With nothing loaded, any failure is FAILED; with rows shown, the loadMore flag
                // picks load-more or refresh failure.
                when {
                    coupons.isEmpty() -> listState.postValue(LoadState.FAILED)
                    loadMore -> listState.postValue(LoadState.LOAD_MORE_FAILED)
                    else -> listState.postValue(LoadState.REFRESH_FAILED)
                }
            }
        }
    }

    fun activateCdk() {
        // LOADING is posted before the busy check, so a repeated call while busy still emits
        // LOADING but starts no work.
        activateResult.postValue(RequestState.LOADING to null)
        if (activating) return

        activating = true
        viewModelScope.launch {
            // The selection is checked inside the coroutine, after activating is set, so the flag
            // must be cleared here too.
            if (selectedIndex == -1) {
                // No selection
                activateResult.postValue(RequestState.FAILED to null)
                activating = false
                return@launch
            }

            pendingRemoveIndex = selectedIndex
            val coupon = coupons[selectedIndex]

            val result = repository.activate(coupon.code)

            // Removal and the user refresh finish before SUCCESS is posted, so coupons is already
            // shortened when observers get it.
            if (result is ApiResult.Success) {
                removePendingCoupon()
                activateResult.postValue(RequestState.SUCCESS to null)
                activating = false
            } else {
                // A result that is neither Success nor Failure posts nothing, leaving LOADING as
                // the last state.
                if (result is ApiResult.Failure) {
                    activateResult.postValue(
                        RequestState.FAILED to CodeFormatter.formatName(
                            result.error,
                            getString(BaseApp.appContext, R.string.mine_activate_cdk_failed)
                        )
                    )
                }
                activating = false
            }
        }
    }

    private suspend fun removePendingCoupon() {
        // Removes by the index captured at activation start, then refreshes the current user
        // before clearing the selection.
        coupons.removeAt(pendingRemoveIndex)
        AccountManager.instance.fetchCurrentUser()
        selectedIndex = -1 // Reset selection
    }

    fun buildShareText(): String? {
        // Returns null with no selection; otherwise fills the share string resource with the
        // coupon's code.
        val index = selectedIndex
        if (index == -1) return null

        val coupon = coupons[index]
        return BaseApp.appContext.getString(
            R.string.mine_coupon_share_content,
            coupon.code
        )
    }
}
