package app.boost.manager

import app.account.usecase.AccountListUseCase
import app.node.NodeCategoryModel
import app.node.NodeModel
import app.node2.NodePingModel
import app.net.result.ApiResult
import app.util.decryptPrivate
import app.util2.DateFormatter
import app.util3.Logger
import app.utils.PingTester
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * In-memory snapshot of available hosts fetched from network.
 * Manages fetching and caching of node data from the API.
 */

class HostCache {
    // Lazy-initialized repository for node data fetching
    private val repository by lazy { AccountListUseCase() }

    // Timestamp of last data fetch for cache validation
    private var lastUpdated: Long = 0L

    // Cached list of available host nodes
    var hosts = ArrayList<NodeModel>()

    /**
     * Ensures host data is fresh by fetching from network if cache is stale.
     * Cache is considered stale after 30 minutes (1,800,000 ms timeout).
     *
     * @param force If true, bypasses cache and fetches fresh data
     * @return true if data was successfully fetched or cache is valid
     */
    suspend fun refreshIfStale(force: Boolean = false): Boolean {
        // An empty list counts as stale even inside the 30-minute window, so a failed or empty
        // fetch is retried on the next call.
        val fresh = !force && hosts.isNotEmpty() && DateFormatter.isWithin(lastUpdated, CACHE_TIMEOUT_MS)

        return if (fresh) true else withContext(
            context = Dispatchers.Default
        ) { fetchAndCache(repository.fetchAll()) }
    }

    /**
     * Fetches latest host data from network, pings every host and converts the results to a JSON snapshot.
     *
     * @return JSON string representation of available hosts, or null if fetch failed or no host has an ID
     */
    suspend fun loadSnapshot(): String? {
        val success = refreshIfStale()
        return if (success) {
            // Pings must finish first, because toJson reads the pingTime that each pingHost call
            // writes onto the cached hosts.
            pingAll()
            toJson()
        } else null
    }

    /**
     * Finds a specific host by ID.
     *
     * @param id The unique identifier of the host to find
     * @return The matching NodeModel, or null if not found
     */
    fun findHost(id: String): NodeModel? {
        val list = hosts
        return if (list.isEmpty()) null else {
            // Locate host with matching ID
            var n: NodeModel? = null
            for (i in list.indices) {
                val host = list[i]
                // With duplicate IDs, the first host in list order wins.
                if (id == host.idValue) {
                    n = host
                    break
                }
            }
            n
        }
    }

    /**
     * Flattens the host categories of a successful result to a single list
     * and replaces the cache with it.
     *
     * @return true if the result was a success and the cache was updated
     */
    private fun fetchAndCache(result: ApiResult<List<NodeCategoryModel>>): Boolean = if (result is ApiResult.Success) {
        val categories: List<NodeCategoryModel> = result.data
        // Flatten categorized nodes to single list
        val flat = ArrayList<NodeModel>()
        for (i in categories.indices) {
            flat.addAll(categories[i].nodesValue)
        }

        // Update cache
        hosts.clear()
        hosts.addAll(flat)
        lastUpdated = System.currentTimeMillis()
        true
    } else false

    fun toJson(): String? {
        var list = ArrayList<NodePingModel?>()
        for (i in hosts) {
            val ref = i.idValue
            // Hosts with an empty ID are left out, so the result is null when every ID is empty.
            if (ref.isNotEmpty()) list.add(NodePingModel(i.pingTime.toString(), ref))
        }
        return if (list.isNotEmpty()) Gson().toJson(list) else null
    }

    suspend fun pingAll(): Boolean {
        return withContext(
            context = Dispatchers.IO
        ) {
            // Create a list to hold a reference to each deferred task
            var tasks = ArrayList<Deferred<Int>>()
            for (h in hosts) {
                tasks.add(async { pingHost(h) })
            }

            // Waits for every ping; if one ping throws, awaitAll rethrows instead of returning
            // true.
            tasks.awaitAll()
            true
        }
    }

    private suspend fun pingHost(i: NodeModel) = withContext(
        context = Dispatchers.Default
    ) {
        // The decrypted value is split as host:port. With fewer than two parts, pingTime becomes
        // -1 without pinging, and a port that is not an integer makes toInt throw.
        var ip = i.ipValue.decryptPrivate().split(":")
        var listen = if (ip.size >= 2) {
            Logger.log("TAG_PING--", ip.toString())
            val listen = PingTester.pingPort(ip[0], ip[1].toInt())
            Logger.log("TAG_PING--", listen.toString())
            listen
        } else -1

        i.pingTime = listen
        listen
    }

    companion object {
        // Cache timeout: 30 minutes in milliseconds
        private const val CACHE_TIMEOUT_MS = 1_800_000L

        // thread-safe singleton
        private val shared = lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { HostCache() }
        )

        fun getInstance(): HostCache = shared.value
    }
}
