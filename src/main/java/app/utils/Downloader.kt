/*
 * Streams one HTTP response body into a file on OkHttp's thread, reporting a whole percentage only
 * when it changes. Calls are cancelled by matching their request tag, which is the URL. The shared
 * instance keeps every download and cancel on one client and dispatcher.
 */
package app.utils

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads one file over OkHttp into a folder. The listener runs on OkHttp's thread; progress is
 * in percent, and a failure's reason is the HTTP status, or -1 when no reply arrived or the file
 * could not be written.
 */
class Downloader {

    interface DownloadListener {
        fun onFailure(reason: Int)
        fun onProgress(progress: Int)
        fun onSuccess(file: File?)
    }

    private val client by lazy { OkHttpClient() }

    fun download(context: Context, url: String, dirPath: String, fileName: String, listener: DownloadListener) {
        val file = File(dirPath, fileName)
        // cancel matches on this tag.
        val request = Request.Builder().url(url).tag(url).build()
        client.newCall(request).enqueue(object : Callback {
            // A call stopped through cancel before any response also arrives here, reported as -1.
            override fun onFailure(call: Call, e: IOException) {
                listener.onFailure(-1)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and so its body, on every return path.
                response.use {
                    if (!it.isSuccessful) {
                        listener.onFailure(it.code)
                        return
                    }
                    try {
                        val body = it.body!!
                        val total = body.contentLength()
                        var written = 0L
                        // Starting at -1 lets the first percentage, even 0, be reported.
                        var last = -1
                        file.parentFile?.mkdirs()
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    written += n
                                    // Without a content length there is no percentage to report.
                                    val progress = if (total > 0) (written * 100 / total).toInt() else -1
                                    if (progress != last && progress >= 0) {
                                        last = progress
                                        listener.onProgress(progress)
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        file.delete()
                        listener.onFailure(-1)
                        return
                    }
                    // Runs after both streams are closed, so the file is complete when the
                    // listener sees it.
                    listener.onSuccess(file)
                }
            }
        })
    }

    /** Cancels the queued or running downloads of [url]. */
    fun cancel(url: String) {
        // Searching both lists stops a download whether or not it has started.
        val calls = client.dispatcher.queuedCalls() + client.dispatcher.runningCalls()
        calls.filter { it.request().tag() == url }.forEach { it.cancel() }
    }

    companion object {
        val instance: Downloader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Downloader() }
    }
}
