package app.net.api3

import app.config3.ApiConfig
import app.net.api.ApiService
import app.net.result.ApiResult
import app.net.result.PagingFetcher
import net.Await

/**
 * The API-list flow for RuleManager (the list, then a ping to each base URL) and the install
 * channel reports for InstallChannelManager.
 */
class ChannelRepository : PagingFetcher() {

    /**
     * The candidate API base URLs, read from the current base URL; the list is a bare body, not an
     * envelope.
     */
    suspend fun fetchRules(): ApiResult<List<String>> {
        return fetchWrapped {
            Await.await { ApiConfig.instance.create(ApiService::class.java).fetchApiList() }
        }
    }

    /**
     * Pings one base URL; Success means the server there answered with status 0.
     */
    suspend fun ping(url: String): ApiResult<String> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(url, ApiService::class.java).ping() }
        }
    }

    suspend fun reportChannel(channel: String): ApiResult<String> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(ApiService::class.java).channelReport(channel) }
        }
    }

    /**
     * The daily report that this device is active (member/device/keepalive).
     */
    suspend fun report(): ApiResult<String> {
        return fetchResponse {
            Await.await { ApiConfig.instance.create(ApiService::class.java).keepAlive() }
        }
    }
}
