/*
 * Fetches the version record for this install's channel: the channel is read from the application
 * context on each call, and the awaited ApiService call is handed to fetchResponse, which turns it
 * into an ApiResult.
 */
package app.remote

import app.config2.VersionModel
import app.config3.ApiConfig
import app.net.api2.ApiService
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import app.utils.ChannelUtils
import com.lib.base.BaseApp
import net.Await

/**
 * The version check of UpdateManager (GET version for the app's channel).
 */
class RemoteRepository : PagingFetcher() {

    suspend fun fetchVersion(): ApiResult<VersionModel> {
        return fetchResponse {
            Await.await {
                ApiConfig.instance.create(ApiService::class.java)
                    .fetchVersion(ChannelUtils.getChannel(BaseApp.appContext))
            }
        }
    }
}
