/*
 * Calls a tunnel makes back into Kotlin: marking a socket descriptor and looking up an integer uid
 * for a connection.
 */
package com.proxy.io.bridge

import androidx.annotation.Keep
import java.net.MalformedURLException
import java.net.UnknownHostException

@Keep
interface TunInterface {
    fun markSocket(fd: Int)

    @Throws(MalformedURLException::class, UnknownHostException::class)
    fun querySocketUid(protocol: Int, source: String, target: String): Int

}
