/*
 * Parses a "host:port" string by reading it as an https URL, then resolves the host by name into
 * an InetSocketAddress.
 */
package net

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.UnknownHostException

@Throws(MalformedURLException::class, UnknownHostException::class)
fun parseSocketAddress(address: String): InetSocketAddress {
    val url = URL("https://$address")
    return InetSocketAddress(InetAddress.getByName(url.host), url.port)
}
