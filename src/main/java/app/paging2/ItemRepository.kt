package app.paging2

import api.ApiService
import app.account.model.DeviceModel
import app.config3.ApiConfig
import net.Await
import app.net.result.ApiResult
import app.net.result.PagingFetcher

class ItemRepository : PagingFetcher() {

    /**
     * The devices logged in to this account.
     */
    suspend fun fetchItems(): ApiResult<List<DeviceModel>> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .getDevices()
            }
        }

    /**
     * Kicks the device out; its tokens stop working at the server.
     */
    suspend fun resolveName(platform: String, deviceCode: String): ApiResult<String> =
        fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .kickoutDevice(platform, deviceCode)
            }
        }
}
