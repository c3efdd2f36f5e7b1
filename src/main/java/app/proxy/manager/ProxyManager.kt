/*
 * Provides one process-wide proxy coordinator that needs an Application through init before it
 * touches files, assets, storage or broadcasts. Profiles are stored through ProfileStorage as one
 * JSON object with data, white, black and networkInterface keys, and loadProfile reads those keys
 * back. sendProfileAction loads the profile, writes it again with a new interface name, then
 * broadcasts. Services are driven either by permission-guarded broadcasts to this package or by
 * starting a TunService subclass directly with proxyAction and tag extras.
 */
package app.proxy.manager

import android.app.Application
import android.content.Intent
import android.os.Build
import app.util3.ProfileStorage
import com.proxy.inline.core.tun.TunService
import java.io.File
import org.json.JSONObject
import profile.ProfileConfig
import proxy.ProxyActions
import vpn.TunConfig

class ProxyManager {
    lateinit var application: Application

     val filesDirectory: File
        get() = application.filesDir

    val packageName: String
        get() = application.packageName


    /**
     * Only read in this class, through isDebug.
     */
    var config: TunConfig? = null

    /**
     * The config's debug flag; false when no config is set.
     */
    val isDebug: Boolean
        get() = config?.isDebug() ?: false


    companion object {
        /**
         * The SYNCHRONIZED lazy gives concurrent first callers the same object, which has no
         * Application until init runs.
         */
        private val _instance: Lazy<ProxyManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProxyManager() }

        val instance: ProxyManager
            get() = _instance.value
    }

    /** Safely copies "geo.mmdb" from assets to app's files directory */
    fun copyGeoDatabase() {
        try {
            val dest = filesDirectory.resolve("geo.mmdb")
            // Returns early whenever the file exists, so a changed asset never overwrites an
            // earlier copy.
            if (dest.exists()) return // Skip if already copied
            application.assets.open("geo.mmdb").use { input ->
                dest.outputStream().use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            // Any failure, including a missing asset, is only printed and not reported to the
            // caller.
            e.printStackTrace()
        }
    }

    lateinit var mainActivityClassName: String

    /**
     * Must run before any member that reads application, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    fun init(application: Application, mainActivityClassName: String) {
        this.application = application
        this.mainActivityClassName = mainActivityClassName
    }

    fun saveProfile(
        data: String,
        networkInterface: String? = "",
        whiteList: String? = null,
        blackList: String? = null
    ): Boolean {
        // Null lists or interface are stored as empty strings, so every key that loadProfile reads
        // with getString exists.
        val json = JSONObject().apply {
            put("data", data)
            put("white", whiteList ?: "")
            put("black", blackList ?: "")
            put("networkInterface", networkInterface ?: "")
        }
        return try {
            ProfileStorage.writeProfile(application, json.toString())
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }



    fun loadProfile(): ProfileConfig? {
        val jsonStr = ProfileStorage.readProfile(application)
        if (jsonStr.isNullOrEmpty()) return null

        // Parsing sits outside the try, so malformed stored text throws JSONException to the
        // caller, while a missing key is caught below and yields null.
        val json = JSONObject(jsonStr)
        return try {
            ProfileConfig(
                data = json.getString("data"),
                black = json.getString("black"),
                white = json.getString("white"),
                networkInterface = json.getString("networkInterface")
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun saveProfileWithLists(
        data: String,
        networkInterface: String = "",
        whiteList: List<String>? = null,
        blackList: List<String>? = null
    ): Boolean {
        val json = JSONObject().apply {
            put("data", data)
            // List.toString stores bracketed text, so listOf("a", "b") becomes "[a, b]" rather
            // than the raw string that saveProfile stores.
            put("white", whiteList?.toString() ?: "")
            put("black", blackList?.toString() ?: "")
            put("networkInterface", networkInterface)
        }
        return try {
            ProfileStorage.writeProfile(application, json.toString())
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }



    fun sendSwitchConnect(action: String, switchConnect: Boolean = false) {
        // The second argument is a receiver permission, so only holders of packageName.SERVICE
        // inside this package receive the broadcast.
        application.sendBroadcast(
            Intent(action).setPackage(packageName).apply {
                putExtra("switch_connect", switchConnect)
            },
            "$packageName.SERVICE"
        )
    }



    fun sendAction(action: String, tag: Int? = null, proxyAction: String = ProxyActions.proxyServiceAction) {

        application.sendBroadcast(
            Intent(action).setPackage(packageName).apply {
                putExtra("proxyAction", proxyAction)
                putExtra("tag", tag)
            },
            "$packageName.SERVICE"
        )

    }


    fun <T : TunService> startProxyService(service: Class<T>, tag: Int? = null, proxyAction: String = ProxyActions.proxyServiceAction) {
        Intent(application, service).apply {
            putExtra("proxyAction", proxyAction)
            putExtra("tag", tag)
            // From API 26, services started in the background must use startForegroundService and
            // must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                application.startForegroundService(this)
            } else {
                application.startService(this)
            }
        }
    }


    fun sendProfileAction(name: String, action: String) {
        // Does nothing when no stored profile can be loaded.
        val profile = loadProfile() ?: return
        val success = saveProfileWithLists(
            data = profile.data,
            whiteList = profile.white,
            blackList = profile.black,
            networkInterface = name
        )
        // The broadcast goes out only after the rewrite succeeds, and it carries just the action
        // with no extras.
        if (success) {
            application.sendBroadcast(Intent(action).setPackage(packageName), "$packageName.SERVICE")
        }
    }
}
