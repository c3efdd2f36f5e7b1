// Stand-in for the native tunnel core (libinline-master, behind com.proxy.inline.bridge.Bridge), which cannot load on this host: a Robolectric shadow answers Bridge's native methods.
package tunhost

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.proxy.inline.bridge.Bridge
import com.proxy.inline.bridge.FindUid
import com.proxy.inline.bridge.NetworkInterface
import com.proxy.inline.bridge.ProtectVPNInterface
import com.proxy.inline.bridge.ScaleFileWatcherInterface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The core's state as the app's tunnel code left it: the profile it was started with (the
 * server's JSON profile text), whether it runs, the tun descriptor and interface it was given.
 * Errors come back as text, success as "0", as from the native core.
 */
object TunCore {
    @Volatile var profile: JsonObject? = null
    @Volatile var configText: String? = null
    @Volatile var encrypt = false
    @Volatile var logLevel = ""
    @Volatile var fd = -1
    @Volatile var running = false
    @Volatile var starts = 0
    @Volatile var reloads = 0
    @Volatile var interfaceName = ""
    val env = HashMap<String, String>()
    @Volatile var findUid: FindUid? = null
    @Volatile var protector: ProtectVPNInterface? = null
    @Volatile var fileWatcher: ScaleFileWatcherInterface? = null
    @Volatile var networkInterface: NetworkInterface? = null

    fun reset() {
        profile = null; configText = null; encrypt = false; logLevel = ""; fd = -1; running = false
        starts = 0; reloads = 0; interfaceName = ""; env.clear()
        findUid = null; protector = null; fileWatcher = null; networkInterface = null
    }

    /** The profile as a JSON object with the server address the core connects to, or null. */
    fun parse(config: String): JsonObject? = try {
        JsonParser.parseString(config).asJsonObject.takeIf { it.has("server") }
    } catch (e: Exception) {
        null
    }
}

@Implements(Bridge::class)
class ShadowBridge {

    companion object {
        /** Replaces Bridge's static initializer, which loads the native library. */
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
            ReflectionHelpers.setStaticField(Bridge::class.java, "INSTANCE", ReflectionHelpers.callConstructor(Bridge::class.java))
        }
    }

    @Implementation
    fun init(encrypt: Boolean, fd: Int, logLevel: String, logOutput: String, config: String, resourceDir: String): String {
        val profile = TunCore.parse(config) ?: return "invalid config"
        TunCore.profile = profile
        TunCore.configText = config
        TunCore.encrypt = encrypt
        TunCore.logLevel = logLevel
        return "0"
    }

    @Implementation
    fun start(callback: FindUid): String {
        if (TunCore.profile == null) return "core not initialised"
        if (TunCore.fd < 0) return "no tun device"
        TunCore.findUid = callback
        TunCore.running = true
        TunCore.starts++
        return "0"
    }

    @Implementation
    fun stop() {
        TunCore.running = false
    }

    @Implementation
    fun reload(config: String): String {
        if (!TunCore.running) return "core not running"
        val profile = TunCore.parse(config) ?: return "invalid config"
        TunCore.profile = profile
        TunCore.configText = config
        TunCore.reloads++
        return "0"
    }

    @Implementation
    fun iNet4Address(): String = "172.19.0.1/30"

    @Implementation
    fun iNet6Address(): String = ""

    @Implementation
    fun iNet4RouteAddress(): String = "0.0.0.0/0"

    @Implementation
    fun iNet6RouteAddress(): String = ""

    @Implementation
    fun setInterface(name: String) {
        TunCore.interfaceName = name
    }

    @Implementation
    fun mtu(): Int = 9000

    @Implementation
    fun dns(): String = "172.19.0.2"

    @Implementation
    fun systemProxy(): String = ""

    /** Bytes up and down; the stand-in carries no traffic. */
    @Implementation
    fun snapshot(): IntArray = intArrayOf(0, 0)

    @Implementation
    fun loadUID(uidList: String) {
        TunCore.env["uid"] = uidList
    }

    @Implementation
    fun protectSocket(callback: ProtectVPNInterface) {
        TunCore.protector = callback
    }

    @Implementation
    fun setEnv(key: String, value: String) {
        TunCore.env[key] = value
    }

    /** The core's local scale server; the stand-in runs none. */
    @Implementation
    fun scaleServerPort(): Int = 0

    @Implementation
    fun setFd(fb: Int) {
        TunCore.fd = fb
    }

    @Implementation
    fun registerScaleFileWatcher(callback: ScaleFileWatcherInterface) {
        TunCore.fileWatcher = callback
    }

    @Implementation
    fun registerNetworkInterface(callback: NetworkInterface) {
        TunCore.networkInterface = callback
    }
}
