// Stand-in for the VPN device (VpnService.Builder.establish and its tun descriptor), which Robolectric does not provide: Robolectric shadows record the interface and hand out a placeholder descriptor.
package tunhost

import android.net.ProxyInfo
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor
import java.io.File
import java.util.WeakHashMap

/**
 * The tun interface the app's VpnService last established, as its Builder described it. Each
 * establish gives a new descriptor number (from 1000), backed by a temporary file.
 */
object TunDevice {
    val addresses = ArrayList<String>()
    val routes = ArrayList<String>()
    val dnsServers = ArrayList<String>()
    val allowedApps = ArrayList<String>()
    val disallowedApps = ArrayList<String>()
    @Volatile var httpProxy: String? = null
    @Volatile var established = 0
    @Volatile var lastFd = -1
    private var nextFd = 1000
    internal val descriptors = WeakHashMap<ParcelFileDescriptor, Int>()

    fun reset() {
        addresses.clear(); routes.clear(); dnsServers.clear(); allowedApps.clear(); disallowedApps.clear()
        httpProxy = null; established = 0; lastFd = -1
    }

    internal fun open(): ParcelFileDescriptor {
        val file = File.createTempFile("tun", ".dev").apply { deleteOnExit() }
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
        synchronized(this) {
            lastFd = nextFd++
            descriptors[pfd] = lastFd
            established++
        }
        return pfd
    }
}

@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @RealObject
    lateinit var builder: VpnService.Builder

    // A new Builder starts a new interface description.
    private var fresh = true

    private fun start(): VpnService.Builder {
        if (fresh) {
            fresh = false
            TunDevice.reset()
        }
        return builder
    }

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder =
        start().also { TunDevice.addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder =
        start().also { TunDevice.routes += "$address/$prefixLength" }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder =
        start().also { TunDevice.dnsServers += address }

    @Implementation
    fun addAllowedApplication(packageName: String): VpnService.Builder =
        start().also { TunDevice.allowedApps += packageName }

    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder =
        start().also { TunDevice.disallowedApps += packageName }

    @Implementation
    fun setHttpProxy(proxyInfo: ProxyInfo): VpnService.Builder =
        start().also { TunDevice.httpProxy = "${proxyInfo.host}:${proxyInfo.port}" }

    /**
     * The VPN permission is the app's own flow (VpnService.prepare, ShadowVpnService's result),
     * so the device establishes whenever asked.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor? {
        start()
        return TunDevice.open()
    }
}

/**
 * detachFd of the descriptors establish handed out gives their number; other descriptors keep
 * Robolectric's behaviour.
 */
@Implements(ParcelFileDescriptor::class)
class ShadowTunDescriptor : ShadowParcelFileDescriptor() {
    @RealObject
    lateinit var descriptor: ParcelFileDescriptor

    @Implementation
    protected fun detachFd(): Int = synchronized(TunDevice) { TunDevice.descriptors.remove(descriptor) } ?: getFd()
}
