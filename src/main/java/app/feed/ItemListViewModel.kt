/*
 * Loads a paged feed of forum messages into an in-memory list and exposes that list, a total
 * count, a load state and delete outcomes through LiveData. loadPage either replaces or extends
 * the list, depending on the repository's reset flag. deleteItem, hideItem and getItem all address
 * items by position in the same list, so callers' positions must match what was last posted.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.ForumMsgModel
import app.base.BaseViewModel
import app.model2.LoadState
import app.net.result.ApiResult
import app.net.result.PageResult
import app.paging2.PagedQueryRepository
import kotlinx.coroutines.launch

class ItemListViewModel : BaseViewModel() {
    private val repository by lazy { PagedQueryRepository() }
    val itemsLiveData = MutableLiveData<List<ForumMsgModel>>()
    val stateLiveData = MutableLiveData<LoadState>()
    private val items = mutableListOf<ForumMsgModel>()
    val countLiveData = MutableLiveData<Int>()
    var deleteResult = MutableLiveData<Pair<Boolean, Int>>()


    /**
     * The LOADING state is shown only when nothing has been displayed yet, so a refresh over
     * existing items does not blank the screen.
     */
    fun loadPage(page: Int, loading: Boolean, refresh: Boolean = true) {
        if (loading) {
            val list = itemsLiveData.value
            if (list.isNullOrEmpty()) {
                stateLiveData.postValue(LoadState.LOADING)
            }
        }
        viewModelScope.launch {
            val pageResult = repository.filterItems(page, refresh)
            if (pageResult is PageResult.PageSuccess) {
                // On a reset page, the count from data.first is refreshed and old items are
                // dropped; on any other page, data.second is appended.
                if (pageResult.status.reset) {
                    items.clear()
                    countLiveData.postValue(pageResult.data.first)
                }
                items.addAll(pageResult.data.second)
                itemsLiveData.postValue(items)
                // For example, a reset page with no items gives EMPTY, while a later page with
                // hasMore false gives NO_MORE_DATA even if it added items.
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

    fun deleteItem(type: Int, pos: Int) {
        viewModelScope.launch {
            // pos must still be valid in items when the coroutine runs; the item is removed
            // locally only on ApiResult.Success, and deleteResult reports pos either way.
            val itemId = items[pos].id
            val apiResult = repository.findPage(type, itemId)
            if (apiResult is ApiResult.Success) {
                items.removeAt(pos)
                itemsLiveData.postValue(items)
                deleteResult.postValue(Pair(true, pos))
            } else {
                deleteResult.postValue(Pair(false, pos))
            }
        }
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    fun getItem(index: Int): ForumMsgModel? {
        return try {
            items[index]
        } catch (e:Exception) {
            null
        }
    }

    fun hideItem(type: Int, pos: Int) {
        // The item is marked locally before the repository call, and the call's result is not
        // checked.
        items[pos].markSecondStatus()
        viewModelScope.launch {
            val itemId = items[pos].id
            repository.loadPage(type, itemId)
        }
    }
}
