/*
 * Wraps NodeService calls for light modes, speed nodes and server pings in the ApiResult types of
 * PagingFetcher. Each call builds the service from ApiConfig.instance and runs it inside
 * Await.await. The fetch methods hand it to fetchResponse for a single result. The observe methods
 * also give fetchAndCache a cache key and a callback that decodes the cached JSON with Gson.
 * readLightModes and clearLightModes work on the same "light_mode" key that observeLightModes
 * uses.
 */
package ad.reward

import app.api.NodeService
import app.config3.ApiConfig
import app.model.LightNodeModel
import app.model.NodeCategoryModel
import app.model.SpeedModeConfigModel
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.utils.LocaleHelper
import com.google.gson.Gson
import net.Await
import com.google.gson.reflect.TypeToken

/**
 * 设置仓储：负责拉取轻节点模式列表、默认状态以及缓存数据。
 * Repository for settings: fetch light modes, default state, and manage cache.
 */
class SettingsRepository : PagingFetcher() {

    /**
     * 读取缓存的轻节点列表。若无则返回 null。
     * Read cached light modes or return null if absent.
     */
    fun readLightModes(): List<LightNodeModel>? {
        val cached = getCache("light_mode")
        // Null or empty cache text returns null without calling Gson.
        if (cached.isNullOrEmpty()) {
            return null
        }
        return try {
            // The anonymous TypeToken subclass keeps the List<LightNodeModel> element type at
            // runtime, which a plain List class token would lose.
            Gson().fromJson(cached, object : TypeToken<List<LightNodeModel>>() {}.type) as List<LightNodeModel>?
        } catch (_: Exception) {
            // Malformed JSON is swallowed, so a corrupt cache looks the same to callers as an
            // empty one.
            null
        }
    }

    /**
     * 默认的模式状态（未启用）。
     * Suspend helper to return the default mode state (disabled).
     */
    suspend fun defaultLightModeState(): ApiResult<SpeedModeConfigModel> {
        // Built locally with no network call or suspension, so this always yields Success with
        // enabled false and modeId 2.
        val config = SpeedModeConfigModel(enabled = false, modeId = 2)
        return ApiResult.Success(config)
    }

    /**
     * 清理轻节点模式缓存。
     * Clear light-mode cache.
     */
    fun clearLightModes() {
        // Uses the same key as readLightModes, so readLightModes returns null after this until the
        // key holds data again.
        removeCache("light_mode")
    }

    /**
     * 主动拉取轻节点模式列表（直接返回结果）。
     * Actively fetch light-mode list; returns result directly.
     */
    suspend fun fetchLightModes(): ApiResult<List<LightNodeModel>> {
        // No cache key is involved; the language code is read from LocaleHelper at each call.
        return fetchResponse {
            Await.await {
                ApiConfig.instance
                    .create(NodeService::class.java)
                    .fetchLightModes(LocaleHelper.getLanguageCode())
            }
        }
    }

    /**
     * 监听轻节点模式列表（缓存经 onCache 回调，网络结果经 onResult 回调）。
     * Observe light-mode list: cached value via onCache, network result via onResult.
     */
    suspend fun observeLightModes(
        onCache: (List<LightNodeModel>?) -> Unit,
        onResult: suspend (ApiResult<List<LightNodeModel>>) -> Unit
    ) {
        // Decoding matches readLightModes: onCache gets null for missing, empty or unparseable
        // JSON.
        fetchAndCache(
            cacheKey = "light_mode",
            onCached = { cacheJson ->
                if (cacheJson.isNullOrEmpty()) {
                    onCache(null)
                } else {
                    try {
                        val cached = Gson().fromJson(
                            cacheJson,
                            object : TypeToken<List<LightNodeModel>>() {}.type
                        ) as List<LightNodeModel>?
                        onCache(cached)
                    } catch (_: Exception) {
                        onCache(null)
                    }
                }
            },
            onResult = { result -> onResult(result) },
            fetch = {
                Await.await {
                    ApiConfig.instance
                        .create(NodeService::class.java)
                        .fetchLightModes(LocaleHelper.getLanguageCode())
                }
            }
        )
    }

    suspend fun fetchSpeedNodes(): ApiResult<List<NodeCategoryModel>> {
        return fetchResponse {
            // Passes the fixed arguments 0 and TYPE_VIDEO, so only the video node list is
            // requested.
            Await.await {
                ApiConfig.instance
                    .create(NodeService::class.java)
                    .v2Nodes(LocaleHelper.getLanguageCode(), 0, TYPE_VIDEO)
            }
        }
    }

    /**
     * With fromCache false, onCache is never called, while fetch and onResult are still passed to
     * fetchAndCache.
     */
    suspend fun observeSpeedNodes(
        fromCache: Boolean = true,
        onCache: (List<NodeCategoryModel>?) -> Unit,
        onResult: suspend (ApiResult<List<NodeCategoryModel>>) -> Unit
    ) {
        fetchAndCache(
            cacheKey = "cache_speed_nodes",
            onCached = { cacheJson ->
                // Cached value is only reported when requested
                if (!fromCache) return@fetchAndCache
                if (cacheJson.isNullOrEmpty()) {
                    onCache(null)
                } else {
                    try {
                        val cached = Gson().fromJson(
                            cacheJson,
                            object : TypeToken<List<NodeCategoryModel>>() {}.type
                        ) as List<NodeCategoryModel>?
                        onCache(cached)
                    } catch (_: Exception) {
                        onCache(null)
                    }
                }
            },
            onResult = { result -> onResult(result) },
            fetch = {
                Await.await {
                    ApiConfig.instance
                        .create(NodeService::class.java)
                        .v2Nodes(LocaleHelper.getLanguageCode(), 0, TYPE_VIDEO)
                }
            }
        )
    }

    suspend fun sendServerPing(url: String): ApiResult<String> {
        return fetchResponse {
            Await.await {
                // The url is passed to sendPing unchanged, with no language code.
                ApiConfig.instance.create(NodeService::class.java).sendPing(url)
            }
        }
    }

    /**
     * TYPE_VIDEO is the value used as the v2Nodes type argument here.
     */
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_GAME = "game"
    }
}
