/*
 * Configures one HTTP call through mutable fields, then runs it with OkHttp. enqueue2 runs it
 * asynchronously and reports back through this object's Callback methods to the stored lambdas,
 * while execute2 runs it synchronously and returns the Response. Set the fields before either
 * call; each call builds a fresh client from timeout.
 */
package app.utils

import okhttp3.Callback
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class HttpRequest : Callback {

    /**
     * Milliseconds, used for both the connect and read timeouts.
     */
    var timeout = 5000L

    var method = "GET";
    var url: String = "";
    var headers: HashMap<String, String>? = null;
    var body: RequestBody? = null;
    var onSuccess: (((Response) -> Unit))? = null;
    var onError: (((Throwable) -> Unit))? = null;


    fun enqueue2() {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()
        // Only these three spellings send a POST, and body must already be set for them; any other
        // method string yields a plain GET.
        val request = when (method) {
            "Post" ,"POST", "post" -> newRequestBuilder().post(body!!).build();
            else -> newRequestBuilder().build();
        }
        client.newCall(request).enqueue(this)
    }

    fun newRequestBuilder(): Request.Builder {
        val b = Request.Builder()
            .url(url)
        if (headers != null) {
            headers!!.entries.forEach {
                b.addHeader(it.key, it.value);
            }
        }

        return b;
    }

    fun execute2(): Response {
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()
        val request = when (method) {
            "Post" ,"POST", "post" -> newRequestBuilder().post(body!!).build();
            else -> newRequestBuilder().build();
        }
        // Blocks the calling thread; the caller owns the returned Response and must close it.
        return client.newCall(request).execute()
    }

    fun setErrorCallback(g: (Throwable) -> Unit) {
        onError = g;
    }

    fun setSuccessCallback(f: (Response) -> Unit) {
        onSuccess = f;
    }

    override fun onFailure(call: Call, e: IOException) {
        onError?.invoke(e);
    }

    override fun onResponse(call: Call, response: Response) {
        // invoke returns Unit, so close runs only when no success callback is set; otherwise the
        // callback owns the response.
        onSuccess?.invoke(response) ?: response.close();
    }
}
