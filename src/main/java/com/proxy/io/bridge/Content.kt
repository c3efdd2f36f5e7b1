/*
 * Opens content URIs as raw file descriptors for native callers and rejects every other scheme.
 */
package com.proxy.io.bridge

import android.content.ContentResolver
import android.net.Uri
import androidx.annotation.Keep
import java.io.FileNotFoundException
import kotlin.jvm.JvmStatic
import tunnel.TunManager

@Keep
object Content {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun open(url: String): Int {
        val uri = Uri.parse(url)
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val resolver = TunManager.instance.application.contentResolver
            val fd = resolver.openFileDescriptor(uri, "r")
                ?: throw FileNotFoundException("$uri not found")
            fd.detachFd()
        } else {
            throw UnsupportedOperationException("Unsupported scheme ${uri.scheme}")
        }
    }
}
