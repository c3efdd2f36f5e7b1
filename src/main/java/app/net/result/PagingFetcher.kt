/*
 * Turns suspend calls returning a Flow into ApiResult or PageResult values, and keeps a page
 * counter for paged loading. Each paging method can rewind currentPage to defaultPage, then
 * fetches through fetchWrapped or fetchResponse. It builds a PageStatus from the data and advances
 * currentPage only on success. PageResponse replies count as success only when currentPage()
 * equals lastPage() and data() is non-null. fetchAndCache adds a string cache in Config: it hands
 * out the cached value first, then the fresh result, and stores the Gson form of successful data.
 */
package app.net.result

import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import fi.Flow
import app.util3.Logger
import app.prefs.KvStore as Config

open class PagingFetcher() {
    //每次请求成功后页数 +1
    var currentPage = 1
    /**
     * Target of a reset; a page is flagged as reset only when currentPage equals it. With the
     * default -1, a reset call sets currentPage to -1, reports reset, then moves to 0.
     */
    private var defaultPage = -1
    var usePaging = false

    /**
     * Only the first vararg value is used, and only when usePaging is true. For example, (true, 1)
     * gives defaultPage 1, while (false, 1) or (true) keep -1.
     */
    constructor(usePaging: Boolean, vararg initPageNumber: Int) : this() {
        this.usePaging = usePaging
        defaultPage = if (usePaging && initPageNumber.isNotEmpty()) {
            initPageNumber[0]
        } else {
            -1
        }
    }

    /**
     * Maps the Flow outcome into ApiResult, copying the failure's errorCode, businessCode and
     * message into ErrorInfo.
     */
    suspend fun <T> fetchWrapped(fetch: suspend () -> Flow<T>): ApiResult<T> {
        return try {
            when (val result = fetch()) {
                is Flow.Success -> ApiResult.Success(result.data)
                is Flow.Failure -> ApiResult.Failure(
                    ErrorInfo(
                        errorCode = result.exception.errorCode,
                        businessCode = result.exception.businessCode,
                        detail = result.exception.message
                    )
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still stops the caller instead of turning into a
            // Failure.
            throw e
        } catch (e: Exception) {
            // Any other Exception from fetch becomes a Failure with code 1000 instead of
            // propagating.
            ApiResult.Failure(ErrorInfo(errorCode = 1000, detail = e.message))
        }

    }
    /**
     * currentPage advances only on success, and a Failure leaves it unchanged.
     */
    suspend fun <T : List<*>> apiPagingFetch(
        fetch: suspend () -> Flow<T>,
        reset: Boolean = false,
    ): PageResult<T> {
        // Rewinding before the fetch lets the status below see currentPage == defaultPage and flag
        // the page as a reset.
        if (reset) currentPage = defaultPage
        return when (val result = fetchWrapped(fetch)) {
            is ApiResult.Success -> {
                val empty = result.data.isEmpty()
                // hasMore is the negation of empty here, so any non-empty list counts as possibly
                // followed by more.
                val hasMore = result.data.size > 0
                val status = PageStatus(currentPage == defaultPage, empty, hasMore)
                currentPage++
                PageResult.PageSuccess(result.data, status)
            }

            is ApiResult.Failure -> PageResult.Failure(result.error)
        }
    }

    //针对使用PageResponse 的分页请求
    suspend fun <ORIGIN, RESULT : List<*>> apiPagingResponseFetch(reset: Boolean = false,
                                                                  transform: (ORIGIN) -> Pair<RESULT, Boolean>,
                                                                  fetch: suspend () -> Flow<PageResponse<ORIGIN>>): PageResult<RESULT> {
        if (reset) currentPage = defaultPage
        return when (val result = fetchResponse(fetch)) {
            is ApiResult.Success -> {
                // Unlike apiPagingFetch, hasMore comes from the Boolean the transform returns next
                // to the list. An exception thrown by transform is outside any try and reaches the
                // caller.
                val response = transform(result.data)
                val resetCache =  currentPage == defaultPage
                val status = PageStatus(resetCache, response.first.isEmpty(), response.second)
                currentPage++
                PageResult.PageSuccess(response.first, status)
            }

            is ApiResult.Failure -> PageResult.Failure(result.error)
        }
    }

    /**
     * Same steps as apiPagingResponseFetch, but the result is a pair whose second element is the
     * list checked for emptiness, and the whole pair is returned.
     */
    suspend fun <ORIGIN, RESULT : Pair<*, List<*>>> apiPagingResponseFetch2(reset: Boolean = false,
                                                                            transform: (ORIGIN) -> Pair<RESULT, Boolean>,
                                                                            fetch: suspend () -> Flow<PageResponse<ORIGIN>>): PageResult<RESULT> {
        if (reset) currentPage = defaultPage
        return when (val result = fetchResponse(fetch)) {
            is ApiResult.Success -> {
                val response = transform(result.data)
                // This local shadows the reset parameter and is true whenever currentPage equals
                // defaultPage, whether or not a rewind happened.
                val reset =  currentPage == defaultPage
                val status = PageStatus(reset, response.first.second.isEmpty(), response.second)
                currentPage++
                PageResult.PageSuccess(response.first, status)
            }

            is ApiResult.Failure -> PageResult.Failure(result.error)
        }
    }
    /**
     * Unwraps a PageResponse into its payload, turning mismatched pages, null data and thrown
     * exceptions into logged Failures.
     */
    suspend fun <T> fetchResponse(fetch: suspend () -> Flow<PageResponse<T>>): ApiResult<T> {
        return try {
            when (val result = fetch()) {
                is Flow.Success -> {
                    val response = result.data
                    // Success requires currentPage() to equal lastPage(). For example, 3 and 3
                    // passes, while 2 and 3 gives a 1010 Failure.
                    if (response.currentPage() == response.lastPage()) {
                        val data = response.data()
                        // Even when the page check passes, a null payload also yields code 1010.
                        if (data == null) {
                            Logger.log("TAG_A_E", "response data is null")
                            return ApiResult.Failure(
                                ErrorInfo(errorCode = 1010,
                                    detail = "response data is null")
                            )
                        } else {
                            ApiResult.Success(data)
                        }
                    } else {
                        Logger.log("TAG_A_E", "${response.currentPage()}--${response.message()}")
                        // currentPage() is stored as httpStatus and message() as message, so
                        // callers read them through ErrorInfo.
                        ApiResult.Failure(
                            ErrorInfo(errorCode = 1010,
                                httpStatus = response.currentPage(),
                                message = response.message()
                            ))
                    }
                }

                is Flow.Failure -> {
                    // Unlike fetchWrapped, the exception's cause is also carried into ErrorInfo.
                    val ex = result.exception
                    Logger.log("TAG_A_E", "${ex.cause}--${ex.businessCode}")
                    ApiResult.Failure(
                        ErrorInfo(
                            errorCode = ex.errorCode,
                            businessCode = ex.businessCode,
                            detail = ex.message,
                            cause = ex.cause
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val err = ErrorInfo(errorCode = 1000, detail = e.message)
            Logger.log("TAG_A_E", "${e.message}")
            ApiResult.Failure(err)
        }
    }

    suspend fun <T> fetchAndCache(
        cacheKey: String,
        onCached: (String?) -> Unit,
        onResult: suspend (ApiResult<T>) -> Unit,
        fetch: suspend () -> Flow<PageResponse<T>>,
    ) {
        // The cached string is delivered before the fetch starts, so onCached runs even when the
        // fetch then fails.
        onCached(getCache(cacheKey))
        val result = fetchResponse(fetch)
        when (result) {
            is ApiResult.Success -> {
                // Only successful data is serialized with Gson and saved under cacheKey. A Failure
                // leaves the stored entry as it was.
                val value = Gson().toJson(result.data)
                saveCache(cacheKey, value!!)
            }
            is ApiResult.Failure -> {  }
        }
        // onResult is called last, with either outcome.
        onResult(result)
    }

    /**
     * These helpers work on the same Config entries fetchAndCache uses, addressed by cacheKey.
     */
    fun removeCache(cacheKey: String) {
        Config.remove(cacheKey)
    }
    fun getCache(cacheKey: String): String? {
        return Config.getString(cacheKey)
    }
    fun saveCache(cacheKey: String, value: String) {
        Config.putString(cacheKey, value)
    }
}
