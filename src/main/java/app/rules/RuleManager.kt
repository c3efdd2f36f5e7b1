package app.rules

import app.channel.AnalyticsTracker
import app.net.api3.ChannelRepository
import app.net.result.ApiResult
import app.prefs.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RuleManager {
    companion object {
        private const val KEY_API_BASE_URL = "key_api_base_url"
    }

    private val api = ChannelRepository()
    /**
     * Maps each url to its lazy ping task; startAll fills and starts it, and completePending
     * removes entries from it under the mutex.
     */
    private val pendingRequests = HashMap<String, Deferred<Pair<String, Boolean>>>()
    /**
     * Lets only one finishing ping at a time read and change pendingRequests, so the winner is
     * decided once.
     */
    private val mutex = Mutex()

    /**
     * The complete callback runs here only when fetching rules fails; on success, startAll or
     * completePending invokes it.
     */
    suspend fun loadRules(complete: suspend () -> Unit) {
        AnalyticsTracker.logEvent("req_rul")
        val result = api.fetchRules()
        when (result) {
            is ApiResult.Success -> {
                AnalyticsTracker.logEvent("req_rul_suc")
                startAll(result.data, complete)
            }

            is ApiResult.Failure -> {
                AnalyticsTracker.logError("req_rul_failed", result.error)
                complete.invoke()
            }
        }
    }

    // Starts one lazy ping per url; the first reachable url wins and cancels the rest.
    private suspend fun startAll(urls: List<String>, complete: suspend () -> Unit) =
        withContext(Dispatchers.IO) {
            if (urls.isEmpty()) {
                complete.invoke()
                return@withContext
            }
            for (url in urls.distinct()) {
                val task = async(start = CoroutineStart.LAZY) {
                    val (scheme, result) = pingUrl(url)
                    completePending(scheme to result, complete)
                    scheme to result
                }
                // Each url is added once, so every task in the map is started below.
                // An empty list invokes complete directly above.
                pendingRequests[url] = task
                task.invokeOnCompletion {
                    // nothing to do here
                }
            }
            // Iterates a snapshot because started tasks may remove or clear map entries while this
            // loop runs.
            for (task in pendingRequests.values.toList()) {
                task.start()
            }
        }

    /**
     * Pairs the url with true only on ApiResult.Success; a failure is logged with the url and
     * gives false.
     */
    private suspend fun pingUrl(url: String) = withContext(Dispatchers.IO) {
        var result = false
        when (val r = api.ping(url)) {
            is ApiResult.Success -> {
                result = true
            }

            is ApiResult.Failure -> {
                AnalyticsTracker.logErrorDetail("url_ping_pong_failed", url, r.error)
            }
        }
        return@withContext url to result
    }

    private suspend fun completePending(result: Pair<String, Boolean>, complete: suspend () -> Unit) {
        mutex.withLock {
            // With more than one task pending, a failed ping only removes its own entry and waits.
            // For example, with three urls and two failures, the map shrinks to one, so the last
            // result takes the else branch.
            if (pendingRequests.size > 1) {
                val key = result.first
                pendingRequests.remove(key)
                // A success cancels and drops every other pending task, then stores its url before
                // calling complete.
                if (result.second) {
                    for ((_, value) in pendingRequests) {
                        value.cancel()
                    }
                    pendingRequests.clear()
                    setApiBaseUrl(key)
                    complete.invoke()
                }
            } else {
                // Only one result is pending, so complete runs either way, and the url is stored
                // only if its ping succeeded.
                if (result.second) {
                    setApiBaseUrl(result.first)
                }
                complete.invoke()
            }
        }
    }

    fun setApiBaseUrl(url: String) {
        // Overwrites any base url stored earlier under the same key.
        KvStore.instance.putString(KEY_API_BASE_URL, url)
    }
}
