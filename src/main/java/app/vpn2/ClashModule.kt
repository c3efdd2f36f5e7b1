/*
 * Couples a tun file descriptor to the native Bridge and reports which app owns each proxied
 * connection. startBridge hands the descriptor over, then starts Bridge with a FindUid callback
 * that asks ConnectivityManager for the owning uid. reloadConfig pushes new config text to the
 * running Bridge.
 */
package app.vpn2

import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.util3.Logger
import com.proxy.inline.bridge.Bridge
import com.proxy.inline.bridge.FindUid
import com.proxy.inline.core.tun.TunService
import net.parseSocketAddress

class ClashModule(vpn: TunService) : VpnModule<Unit>(vpn) {

    private val connectivityManager =
        ContextCompat.getSystemService(service, ConnectivityManager::class.java)!!

    companion object {
        @JvmStatic
        fun reloadConfig(newConfig: String): Boolean {
            val result = Bridge.reload(newConfig)
            Logger.logDebug("TAG_VPN_STATUS_CLASH", "reload--$result")
            // Bridge reports success as the string "0"; any other result counts as failure.
            return result == "0"
        }
    }

    fun startBridge(device: TunDevice): String {
        Bridge.setFd(device.fd)
        Logger.logDebug(
            "TAG_INLINE",
            "setNetworkInterfaceName:${device.networkInterfaceName}---${Bridge.iNet4Address()}"
        )
        return Bridge.start(object : FindUid {
            override fun queryUid(protocol: Int, source: String, target: String): Int {
                // getConnectionOwnerUid exists only from API 29 (Android 10); earlier versions,
                // and any exception from the lookup, yield -1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return -1
                return runCatching {
                    connectivityManager.getConnectionOwnerUid(
                        protocol,
                        parseSocketAddress(source),
                        parseSocketAddress(target),
                    )
                }.getOrDefault(-1)
            }
        })
    }


    override suspend fun execute() {

    }

    data class TunDevice(val fd: Int, val networkInterfaceName: String)

}
