/*
 * Feeds the game list screen with the user's games and category banners. loadAll starts both
 * loads; user games come from GameBoostManager, and on the first run a built-in compatible-mode
 * entry is added before loading, guarded by a KvStore flag. Banners are posted from the cache
 * callback, using a single default banner when that is null or empty, and from a successful result
 * callback.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.usecase.GameCache
import app.base.BaseViewModel
import app.boost.manager.GameBoostManager
import app.model2.BannerModel
import app.net.result.ApiResult
import app.node.GameInfoModel
import app.prefs.KvStore
import com.dorvetor.module.game.R
import com.lib.base.BaseApp
import kotlinx.coroutines.launch

/**
 * 游戏列表 VM
 */
class GameListViewModel : BaseViewModel() {
    val gamesLiveData = MutableLiveData<List<GameInfoModel>>()
    val categoriesLiveData = MutableLiveData<List<BannerModel>>()
    private val gameRepository by lazy { GameCache() }

    /**
     * Returns false without touching the manager when the list is null or empty; otherwise removes
     * the id and returns true regardless of whether it was present. gamesLiveData is not refreshed
     * here.
     */
    fun deleteGame(gameId: Int): Boolean {
        if (gamesLiveData.value == null || gamesLiveData.value!!.isEmpty()) {
            return false
        }

        GameBoostManager.getInstance().removeGame(gameId)
        return true
    }

    fun loadUserGames() {
        if (!KvStore.instance.getBoolean("key_game_user_list_init", false)) {
            // The flag is set first, so the seed game is added only on a call that finds the flag
            // unset.
            KvStore.instance.putBoolean("key_game_user_list_init", true)
            // Seed entry built from localized strings; apart from the id and the true flag its
            // fields are empty or zero.
            val game = GameInfoModel(
                "11010",
                BaseApp.app.getString(R.string.game_compatible),
                BaseApp.app.getString(R.string.game_compatible_des),
                "",
                "",
                "",
                emptyList(),
                true,
                "",
                "",
                0L,
            )
            GameBoostManager.getInstance().addGame(game, false)
        }
        // The seed addGame above has already run on the calling thread before this coroutine loads
        // and posts the list.
        viewModelScope.launch {
            val userGames = GameBoostManager.getInstance().loadUserGames()
            gamesLiveData.postValue(userGames)
        }
    }

    fun loadAll() {
        loadCategories()
        loadUserGames()
    }

    private fun loadCategories() {
        // Placeholder banner used only when the cache callback receives null or an empty list.
        val default = BannerModel(
            "-1001",
            "default",
            "default",
            1,
            "game",
            null
        )

        viewModelScope.launch {
            // Failure leaves categoriesLiveData untouched, but a Success passed to the result
            // callback still posts its data.
            gameRepository.loadBanners(
                onCache = {
                    if (!it.isNullOrEmpty()) {
                        categoriesLiveData.postValue(it)
                    } else {
                        categoriesLiveData.postValue(arrayListOf(default))
                    }
                },
                onResult = { response ->
                    when (response) {
                        is ApiResult.Success -> categoriesLiveData.postValue(response.data)
                        is ApiResult.Failure -> {}
                    }
                }
            )
        }
    }
}
