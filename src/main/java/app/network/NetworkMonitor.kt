package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * 监听一种网络（移动网络或 WiFi）是否可用，变化时通过 Callback 通知
 */
abstract class NetworkMonitor(private val type: NetworkType, private val transportType: Int) {

    enum class NetworkType {
        MOBILE,
        WIFI
    }

    interface Callback {
        fun onChanged(type: NetworkType, enabled: Boolean, network: Network?)
    }

    private var callback: Callback? = null
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * A second register while registered does nothing. The callback is read when a change
     * arrives, so it may be set after registering.
     */
    @SuppressLint("MissingPermission")
    fun register(context: Context) {
        if (networkCallback != null) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val monitor = app.netmonitor.NetworkMonitor(
            manager,
            { isAvailable, network -> callback?.onChanged(type, isAvailable, network) },
            { _, _ -> }
        )
        val request = NetworkRequest.Builder()
            .addTransportType(transportType)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.registerNetworkCallback(request, monitor)
        connectivityManager = manager
        networkCallback = monitor
    }

    fun unregister() {
        val monitor = networkCallback ?: return
        // Throws when the callback is no longer registered, which leaves nothing to undo.
        try {
            connectivityManager?.unregisterNetworkCallback(monitor)
        } catch (ignored: Exception) {
        }
        networkCallback = null
        connectivityManager = null
    }
}
