package app.remote

import app.config2.ConfigModel
import app.config3.ApiConfig
import app.net.api2.ApiService
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

/**
 * The config calls of ConfigManager: the app config (GET config), the remote config text (GET
 * v3/config, whole or one key) and the Play product ids (GET v3/products).
 */
class RemoteApi : PagingFetcher() {

    suspend fun fetchConfig(): ApiResult<ConfigModel> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(ApiService::class.java).fetchConfig() }
        }
    }

    /**
     * The whole remote config as JSON text.
     */
    suspend fun fetchToken(): ApiResult<String> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(ApiService::class.java).fetchConfigText() }
        }
    }

    /**
     * One key of the remote config, as text.
     */
    suspend fun fetchDetail(key: String): ApiResult<String> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(ApiService::class.java).fetchConfigValue(key) }
        }
    }

    suspend fun fetchChannelList(): ApiResult<List<String>> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(ApiService::class.java).fetchProducts() }
        }
    }
}
