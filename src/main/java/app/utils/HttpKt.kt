package app.utils

import java.io.IOException

/**
 * Builds a request with [init] and enqueues it.
 */
fun send(init: HttpRequest.() -> Unit) {
    val request = HttpRequest().apply(init)
    request.enqueue2()

}

/**
 * Builds a request with [init], executes it and passes the response to onSuccess,
 * or an IOException to onError.
 */
fun sendWithCallbacks(init: HttpRequest.() -> Unit) {
    val request = HttpRequest().apply(init)

    // Only IOException reaches onError; other exceptions propagate. Both callbacks run on the
    // calling thread.
    try {
        val response = request.execute2()
        request.onSuccess?.invoke(response) ?: response.close()
    } catch (e: IOException) {
        request.onError?.invoke(e)
    }
}
