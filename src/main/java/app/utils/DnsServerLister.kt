/*
 * Lists the DNS servers of every network the ConnectivityManager reports, as one comma-separated
 * string. Only addresses that are literal IPv4 or IPv6 text are kept. A null context, a missing
 * service or no usable address gives an empty string.
 */
package app.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import androidx.annotation.RequiresPermission

object DnsServerLister {
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getDnsServers(context: Context?): String {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return ""

        val dnsAddressList = mutableListOf<String>()
        // Addresses from all networks are gathered without removing duplicates, so a server shared
        // by two networks appears twice.
        for (network: Network in connectivityManager.allNetworks) {
            val linkProperties: LinkProperties = connectivityManager.getLinkProperties(network) ?: continue

            linkProperties.dnsServers?.forEach { inetAddress ->
                inetAddress.hostAddress?.takeIf { it.isValidIp() }?.let { dnsAddressList.add(it) }
            }
        }
        if (dnsAddressList.isEmpty()) return ""

        val dnsString = dnsAddressList.joinToString(",")
        return dnsString
    }
}

/**
 * A literal IPv4 address (four numbers 0-255) or IPv6 address (hex groups with colons, an
 * optional %scope); host names do not count.
 */
private fun String.isValidIp(): Boolean {
    val parts = split('.')
    if (parts.size == 4) return parts.all { part -> part.length in 1..3 && part.all(Char::isDigit) && part.toInt() <= 255 }
    // Otherwise any scope is dropped and hex digits, colons and dots are allowed, so
    // "fe80::1%wlan0" passes and "dns.google" fails.
    val address = substringBefore('%')
    return address.contains(':') && address.all { it == ':' || it == '.' || it.isDigit() || it.lowercaseChar() in 'a'..'f' }
}
