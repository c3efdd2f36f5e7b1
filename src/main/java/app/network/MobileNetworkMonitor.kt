package app.network

import android.net.NetworkCapabilities

/**
 * 移动网络可用状态监听
 */
class MobileNetworkMonitor : NetworkMonitor(NetworkType.MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR)
