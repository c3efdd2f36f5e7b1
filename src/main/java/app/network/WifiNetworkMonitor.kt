package app.network

import android.net.NetworkCapabilities

/**
 * WiFi 可用状态监听
 */
class WifiNetworkMonitor : NetworkMonitor(NetworkType.WIFI, NetworkCapabilities.TRANSPORT_WIFI)
