/*
 * Keeps the user's chosen boost games, the server game list and an id lookup in one lazily created
 * singleton. The user games are stored as Gson JSON under a single KvStore key. addGame,
 * removeGame and mergeGames rewrite that key after each change, and loadUserGames reads it back
 * and rebuilds gameIds. syncGames fetches the server list, loads stored games if none are in
 * memory, and then lets mergeGames refresh stored entries from matching server entries. Selection
 * changes are posted as sticky GameSelectEvents on the default EventBus.
 */
package app.boost.manager

import app.account.usecase.GameCache
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.node.GameInfoModel
import app.prefs.KvStore
import app.util2.DateFormatter
import com.google.gson.Gson
import event.GameSelectEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

class GameBoostManager {

    /**
     * Subclassing TypeToken keeps the List<GameInfoModel> type at runtime, so Gson can rebuild
     * typed elements from the stored JSON.
     */
    class UserGameListType : TypeToken<List<GameInfoModel>>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val apiLazy = lazy{
        GameCache()
    }
    val api: GameCache
            get() = apiLazy.value

    val serverGames = arrayListOf<GameInfoModel>()
    val userGames = arrayListOf<GameInfoModel>()
    /**
     * Used as a set, with each id mapping to itself, so isBoosted can test membership by key.
     */
    val gameIds = hashMapOf<String, String>()
    private var synced = false
    /**
     * Set only after a successful sync, so a failed fetch leaves it unchanged and the next call
     * tries again.
     */
    private var lastSyncTime = 0L

    companion object {

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GameBoostManager()
        }

        fun getInstance(): GameBoostManager = instanceLazy.value

    }


    fun addGame(game: GameInfoModel, completed: Boolean, index: Int = -1) {
        // Loading first stops a game added before any read from overwriting the stored list with a
        // one-item list.
        if (userGames.isEmpty()) {
            loadUserGames()
        }
        if (index == -1) {
            userGames.add(game)
        } else {
            userGames.add(index, game)
        }
        gameIds[game.id] = game.id
        val json = Gson().toJson(userGames)
        KvStore.instance.putString("key_game_boost_user_game", json)
        // The event is sticky, so subscribers that register later still receive the latest
        // selection.
        EventBus.getDefault().postSticky(GameSelectEvent(game, completed))
    }

    fun removeGame(index: Int) {
        try {
            // An out-of-range index throws here and the exception is swallowed, leaving the list,
            // ids and stored JSON unchanged.
            val game = userGames.removeAt(index)
            val json = Gson().toJson(userGames)
            gameIds.remove(game.id)
            KvStore.instance.putString("key_game_boost_user_game", json)
        } catch (ignored: Exception) {
        }
    }

    suspend fun syncGames(): ErrorInfo? {
        // Returns null without fetching while the last successful sync is within five minutes
        // (300000 ms).
        if (DateFormatter.isWithin(lastSyncTime, 5 * 60 * 1000L)) {
            return null
        }
        when (val result = api.loadGameList()) {
            is ApiResult.Success -> {
                serverGames.clear()
                serverGames.addAll(result.data)
                if (userGames.isEmpty()) {
                    loadUserGames()
                }
                mergeGames()
                lastSyncTime = System.currentTimeMillis()
                return null
            }
            is ApiResult.Failure -> {
                return result.error
            }
        }
    }

    /**
     * Returns the live userGames list, not a copy. When nothing is stored, it returns the
     * in-memory list and leaves gameIds as they are.
     */
    @Synchronized
    fun loadUserGames(): ArrayList<GameInfoModel> {
        val json =
                KvStore.instance.getString("key_game_boost_user_game")
        if (json == null || json.isEmpty()) {
            return userGames
        }
        val models: List<GameInfoModel> =
                Gson().fromJson(json, UserGameListType().type)
        userGames.clear()
        userGames.addAll(models)
        gameIds.clear()
        for (game in userGames) {
            gameIds[game.id] = game.id
        }
        return userGames
    }

    fun isBoosted(game: GameInfoModel): Boolean {
        if (game.isCompatible) {
            // For a compatible game, having "11010" in gameIds also counts as boosted.
            return gameIds.containsKey(game.id) || gameIds.containsKey("11010")
        } else {
            return gameIds.containsKey(game.id)
        }
    }


    fun mergeGames() {
        // Nothing is merged, saved or posted if either list is empty.
        if (userGames.isNotEmpty() && serverGames.isNotEmpty()) {
            val sGames = hashMapOf<String, GameInfoModel>()
            for (game in serverGames) {
                sGames[game.id] = game
            }
            val tGames = arrayListOf<GameInfoModel>()
            for (game in userGames) {
                val g = sGames[game.id]
                if (g != null) {
                    // A stored entry with no updateAt is replaced by the server copy. Otherwise it
                    // is replaced only when the timestamps differ: for example, stored 5 against
                    // server 7 takes the server entry. Stored games missing from the server list
                    // are kept, and the stored order is preserved.
                    if (game.updateAt == null) {
                        tGames.add(g)
                    } else {
                        if (g.updateAt != game.updateAt) {
                            tGames.add(g)
                        } else {
                            tGames.add(game)
                        }
                    }
                } else {
                    tGames.add(game)
                }
            }
            userGames.clear()
            userGames.addAll(tGames)
            val json = Gson().toJson(userGames)
            KvStore.instance.putString("key_game_boost_user_game", json)
            // Posts an event with no game once the merge is saved, which replaces any earlier
            // sticky GameSelectEvent.
            EventBus.getDefault().postSticky(GameSelectEvent(null, false))
        }
    }
}
