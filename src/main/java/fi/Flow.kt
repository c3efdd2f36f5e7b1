package fi

/**
 * Result of one network call before the response envelope is read: the decoded body, or the
 * failure that kept it from arriving.
 */
sealed class Flow<out T> {

    class Success<out T>(val data: T) : Flow<T>()

    class Failure(val exception: RequestException) : Flow<Nothing>()
}

/**
 * errorCode is the app's own failure code; businessCode is the HTTP status when the server
 * answered with an error status, so a 401 there reads as unauthorized.
 */
class RequestException(
    val errorCode: Int?,
    val businessCode: Int? = null,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
