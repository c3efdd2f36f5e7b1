/*
 * Loads the game-page banners, with a cached copy, and two game lists through GameApi, using the
 * fetch helpers inherited from PagingFetcher. loadBanners passes a cache key to fetchAndCache,
 * decodes the cached JSON string into banners for onCache, and forwards the network result
 * unchanged to onResult. The two list loaders return the ApiResult from fetchResponse directly.
 */
package app.account.usecase

import app.config3.ApiConfig
import app.model2.BannerModel
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.node.GameInfoModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import game.api.GameApi
import net.Await

// 游戏相关缓存与拉取控制
class GameCache : PagingFetcher() {
    // 获取游戏页 Banner（缓存回调与请求结果回调）
    suspend fun loadBanners(
        onCache: (List<BannerModel>?) -> Unit,
        onResult: (ApiResult<List<BannerModel>>) -> Unit
    ) {
        // The cached value is looked up by this key, so changing it leaves any banners stored
        // under the old key unread.
        fetchAndCache(
            cacheKey = "cache_game_banner",
            onCached = { cacheValue ->
                if (cacheValue.isNullOrEmpty()) {
                    // A null string and an empty string both reach the caller as the same null "no
                    // cache" signal.
                    onCache(null)
                } else {
                    try {
                        // 通过 Gson 转换为 Banner 列表
                        val cacheList = Gson().fromJson<List<BannerModel>>(
                            cacheValue,
                            object : TypeToken<List<BannerModel>>() {}.type
                        )
                        onCache(cacheList)
                    } catch (e: Exception) {
                        // Malformed cached JSON is reported as no cache instead of throwing out of
                        // the callback.
                        onCache(null)
                    }
                }
            },
            onResult = { result -> onResult(result) },
            fetch = {
                Await.await {
                    // The API client is created again on every call rather than kept in a field.
                    ApiConfig.instance.create(GameApi::class.java)
                        .banners()
                }
            }
        )
    }

    // 按类型 1 获取游戏列表
    suspend fun loadGames(): ApiResult<List<GameInfoModel>> {
        // Differs from loadGameList only in the endpoint called, fetchGamesByType with argument 1.
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(GameApi::class.java)
                    .fetchGamesByType(1)
            }
        }
    }

    // 获取游戏列表
    suspend fun loadGameList(): ApiResult<List<GameInfoModel>> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(GameApi::class.java)
                    .fetchGames()
            }
        }
    }
}
