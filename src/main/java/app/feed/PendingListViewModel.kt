/*
 * Keeps a paged list of pending messages for a fixed search filter, together with its load state,
 * and lets the screen drop or update single entries. loadPage fills a private list and posts it.
 * removeItem and syncItem then change that posted list in place through itemsLiveData.value, so
 * they do nothing until a page has been posted.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.MessageModel
import app.base.BaseViewModel
import app.model2.LoadState
import app.net.result.PageResult
import app.paging2.SearchRepository
import kotlinx.coroutines.launch

class PendingListViewModel : BaseViewModel() {
    val itemsLiveData = MutableLiveData<MutableList<MessageModel>>()
    val countLiveData = MutableLiveData<Int>()
    val stateLiveData = MutableLiveData<LoadState>()
    private val items = mutableListOf<MessageModel>()

    private val repository by lazy { SearchRepository() }

    /**
     * The index is checked against the posted list, and the removal happens in place without a new
     * post; EMPTY is posted once the last entry is gone.
     */
    fun removeItem(index: Int) {
        val parameters = itemsLiveData.value
        val size = parameters?.size ?: 0
        if (index !in 0 until size) {
            return
        }
        itemsLiveData.value?.removeAt(index)
        if ((itemsLiveData.value?.size ?: 0) <= 0) {
            stateLiveData.postValue(LoadState.EMPTY)
        }
    }

    /**
     * LOADING is shown only when no items are displayed yet; the reset flag decides whether the
     * page clears the list or is appended to it.
     */
    fun loadPage(loading: Boolean, refresh: Boolean = true) {
        if (loading) {
            val list = itemsLiveData.value
            if (list.isNullOrEmpty()) {
                stateLiveData.postValue(LoadState.LOADING)
            }
        }
        viewModelScope.launch {
            val pageResult = repository.searchPage("2,1", refresh)
            if (pageResult is PageResult.PageSuccess) {
                if (pageResult.status.reset) {
                    items.clear()
                }
                items.addAll(pageResult.data.second)
                itemsLiveData.postValue(items)
                // A reset page with no items gives EMPTY; otherwise hasMore false gives
                // NO_MORE_DATA, and any other result gives SUCCESS.
                if (pageResult.status.reset && pageResult.status.empty) {
                    stateLiveData.postValue(LoadState.EMPTY)
                } else if (!pageResult.status.hasMore) {
                    stateLiveData.postValue(LoadState.NO_MORE_DATA)
                } else {
                    stateLiveData.postValue(LoadState.SUCCESS)
                }
            } else if (pageResult is PageResult.Failure) {
                stateLiveData.postValue(LoadState.FAILED)
            }
        }
    }

    fun reset() {
    }

    /**
     * Out-of-range positions are ignored. Otherwise the item's status is set to 2 at once, and the
     * repository is then called with its id without checking the result.
     */
    fun syncItem(position: Int) {
        val parameters = itemsLiveData.value
        val size = parameters?.size ?: 0
        if (position !in 0 until size) {
            return
        }
        val now = itemsLiveData.value?.get(position)
        now?.status = 2
        viewModelScope.launch {
            if (now != null) {
                repository.fetchDetails(now.id)
            }
        }
    }
}
