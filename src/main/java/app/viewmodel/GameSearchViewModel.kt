/*
 * Backs game search: loadGames syncs server games through GameBoostManager and copies them into
 * gameList, reporting LOADING, then SUCCESS or FAILED through state. searchGames stores the
 * keyword and runs the inner Filter, which matches names case-insensitively against serverGames
 * and refills gameList with the result, again reporting SUCCESS.
 */
package app.viewmodel

import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.boost.manager.GameBoostManager
import app.node.GameInfoModel
import app.model2.LoadState
import kotlinx.coroutines.launch

/**
 * 游戏列表 VM
 */
class GameSearchViewModel : BaseViewModel() {
    val state = MutableLiveData<LoadState>()
    val gameList = arrayListOf<GameInfoModel>()
    val filter = GameSearchFilter()

    private var hasLoaded = false
    private var keyword = ""

    fun loadGames() {
        state.postValue(LoadState.LOADING)
        viewModelScope.launch {
            // A null return means success; a non-null error leaves gameList as it was.
            val err = GameBoostManager.getInstance().syncGames()
            if (err == null) {
                gameList.clear()
                gameList.addAll(GameBoostManager.getInstance().serverGames)
                state.postValue(LoadState.SUCCESS)
            } else {
                state.postValue(LoadState.FAILED)
            }
        }
    }

    fun searchGames(kw: String) {
        keyword = kw
        filter.filter(kw)
    }

    inner class GameSearchFilter : Filter() {
        /**
         * Android runs this on a worker thread; an empty constraint returns every server game,
         * otherwise names containing it ignoring case, so "ra" matches "Racing".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()
            val tmp =
                if (constraint.isEmpty()) GameBoostManager.getInstance().serverGames
                else GameBoostManager.getInstance().serverGames
                    .filter { g -> g.name.contains(constraint, true) }

            results.count = tmp.size
            results.values = tmp
            return results
        }

        /**
         * Posted back to the thread that created the filter; a values entry that is not a List
         * leaves gameList empty.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            val resultList =
                results.values as? List<GameInfoModel> ?: emptyList()
            gameList.clear()
            gameList.addAll(resultList)
            state.postValue(LoadState.SUCCESS)
        }
    }
}
