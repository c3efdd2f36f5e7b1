package net

import fi.Flow
import fi.RequestException
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one Retrofit suspend call and turns its outcome into a Flow, so the caller's fetch helper
 * reads the envelope or the failure the same way for every request.
 */
object Await {

    suspend fun <T : Any> await(call: suspend () -> T?): Flow<T> {
        return try {
            val body = call()
            if (body != null) {
                Flow.Success(body)
            } else {
                // An empty body uses the same code as an envelope without data.
                Flow.Failure(RequestException(errorCode = 1010, message = "response body is null"))
            }
        } catch (e: HttpException) {
            Flow.Failure(
                RequestException(errorCode = 1000, businessCode = e.code(), message = e.message(), cause = e)
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure (no network, timeout, a body that does not parse) has no status.
            Flow.Failure(RequestException(errorCode = 1000, message = e.message, cause = e))
        }
    }

    suspend fun <T : Any> request(call: suspend () -> T?): Flow<T> = await(call)
}
