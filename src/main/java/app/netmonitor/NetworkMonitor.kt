/*
 * Turns ConnectivityManager network callbacks into two caller-supplied lambdas. callback reports
 * availability transitions, and changeCallback reports every capabilities change. The flags isLost
 * and isAvailable collapse repeated events. Starting from true/true, a first onAvailable fires
 * callback(true) and a second one is ignored. The next onLost fires callback(false) and a repeated
 * onLost is ignored. Both lambdas are posted through a main-thread coroutine scope, so they run
 * after the platform callback has returned.
 */
package app.netmonitor

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.util3.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The caller must register this object with a ConnectivityManager, presumably the same one passed
 * in, since it is used here to read capabilities.
 */
class NetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val callback: (isAvailable: Boolean, network: Network) -> Unit,
    private val changeCallback: (network: Network, capabilities: NetworkCapabilities) -> Unit,
) : ConnectivityManager.NetworkCallback() {

    // 两个标记用于避免重复回调有网/断网状态
    var isLost = true

    /**
     * Starts as true, so an onLost that arrives before any onAvailable still reports false once.
     */
    var isAvailable = true

    /**
     * MainScope dispatches on the main thread, so the lambdas can touch UI.
     */
    private var scope = MainScope()

    /**
     * getNetworkCapabilities needs the network-state permission, and this annotation only silences
     * the lint check for it.
     */
    @SuppressLint("MissingPermission")
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        networkCapabilities?.let {
            // 是否是 WiFi网络
            val transportWIFI = it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            // 是否是 蜂窝网络
            val transportCellular = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            // 是否是 vpn网络
            val transportVPN = it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            // 是否具备联网能力
            val hasInternet = it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // 网络是否已通过验证
            val validated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                true
            }
        }
        // Marks the network as up before the guard, so a later onLost is allowed to report again.
        isAvailable = true
        if (!isLost) {
            return
        }
        isLost = false
        Logger.log("TAG_NET", "有网了")
        scope.launch {
            callback.invoke(true, network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // No deduplication is done here: each platform capabilities change reaches changeCallback.
        scope.launch {
            changeCallback.invoke(network, networkCapabilities)
        }
        Logger.log("TAG_NET", "onCapabilitiesChanged，networkCapabilities = $networkCapabilities")
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        Logger.log("TAG_NET", "onLinkPropertiesChanged，linkProperties = $linkProperties")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Re-arms onAvailable, so the next connection fires callback(true) again.
        isLost = true
        if (!isAvailable) {
            return
        }
        isAvailable = false
        scope.launch {
            callback.invoke(false, network)
        }
    }
}
