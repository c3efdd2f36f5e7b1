/*
 * Keeps the apps chosen for speed proxying and the filtered list of installed apps they are picked
 * from, all in one process-wide instance. Selections are edited on a pending copy:
 * resetPendingApps seeds it from the committed list, toggleApp flips entries, and saveProxiedApps
 * commits it, stores it as JSON in KvStore and starts loadAppInfo. The installed-package map is
 * filtered once, cached, and rebuilt when the package receiver fires. loadAppInfo turns each
 * committed package into a label, Base64 icon and package name, and hands that JSON to the token
 * fetcher.
 */
package app.proxy

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import ad.reward.TokenFetcher
import app.model.AppInfoModel
import app.model.ProxiedAppModel
import app.prefs.KvStore
import app.util3.Logger
import app.util2.DisplayUtils.ScreenHelper
import app.utils.ImageUtils
import app.utils.ReceiverFactory
import com.lib.base.BaseApp
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import com.google.gson.reflect.TypeToken

/// 加速管理器
class SpeedProxyManager private constructor() {

    private val proxyStore: TokenFetcher by lazy { TokenFetcher() }


    /**
     * Set once by getPackageMap and cleared by its own callback, so the next getPackageMap call
     * registers a receiver again.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Cached filtered map; null means the next query rebuilds it from PackageManager.
     */
    private var packageMap: Map<String, PackageInfo>? = null

    /**
     * Committed selection, filled from KvStore at construction and replaced by saveProxiedApps.
     */
    val proxiedApps = ArrayList<String>()

    /**
     * Working selection edited by toggleApp; if it is not seeded by resetPendingApps first, saving
     * replaces the committed list with only the toggled apps.
     */
    private val pendingApps = ArrayList<String>()

    /**
     * Read only while the map is being built, so changes take effect only before the first query
     * or after a package change clears the cache.
     */
    var excludedPackages: List<String>? = null


    /**
     * A missing or unreadable saved value leaves the list empty.
     */
    init {
        loadSavedApps()?.apply {
            proxiedApps.clear()
            proxiedApps.addAll(this)
        }
    }

    /**
     * Call before editing, so toggles start from the committed selection rather than a stale
     * working copy.
     */
    fun resetPendingApps() {
        pendingApps.clear()
        pendingApps.addAll(proxiedApps)
    }

    /**
     * Returns null when drawing fails, for example when a drawable with no intrinsic size (-1)
     * makes createBitmap reject the width or height.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        return try {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Locks on the companion object, so the receiver callback and callers never rebuild the cache
     * at the same time; it returns the map after making sure it exists.
     */
    fun getPackageMap(context: Context): Map<String, PackageInfo>? {
        synchronized(SpeedProxyManager) {
            if (receiver == null) {
                receiver = ReceiverFactory.registerPackageReceiver(BaseApp.appContext) {
                    // app变化的时候，重新获取一遍
                    synchronized(SpeedProxyManager) {
                        // reset
                        receiver = null
                        packageMap = null
                        // Rebuilds at once, using the context captured at first registration
                        // rather than the caller's current one.
                        queryPackagesOf(context)
                    }
                }
            }
            queryPackagesOf(context)
            return packageMap
        }
    }

    /**
     * Yields null when nothing is stored or when the JSON fails to parse.
     */
    private fun loadSavedApps(): List<String>? {
        return try {
            with(Gson()) {
                val json = KvStore.getString(K_PROXIED_APPS)
                if (json.isNullOrEmpty()) {
                    return null
                }
                // The TypeToken subclass keeps the List<String> element type, which erasure would
                // otherwise hide from Gson.
                fromJson<List<String>>(json, ProxiedAppsType().type)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun toJsonString(): String {
        return try {
            with(Gson()) {
                toJson(proxiedApps)
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun queryPackagesOf(context: Context): Map<String, PackageInfo> {
        val packageManager = context.packageManager
        // On a cache hit this returns at once; otherwise every installed package is filtered and
        // the result becomes the new cache.
        return packageMap ?: packageManager
            .getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter {
                Logger.debug("TAG_PKG", it.packageName)
                // A package is kept unless it is in excludedPackages, starts with "com.android",
                // is this app, or (for any package but "android") does not request INTERNET;
                // com.android.chrome, for example, is dropped by the prefix rule even though it
                // requests INTERNET.
                var isValid = true
                // exclude packages
                if (excludedPackages != null && excludedPackages!!.contains(it.packageName)) {
                    isValid = false
                } else if (it.packageName.startsWith("com.android")) {
                    // exclude system packages #[com.android.*, ...]
                    Logger.debug("TAG_PKG_filter", it.packageName)
                    isValid = false
                } else if (it.packageName == BaseApp.appContext.packageName) {
                    // exclude self
                    isValid = false
                } else if (it.packageName != "android") {
                    // exclude non-internet permission packages; "android" itself is kept
                    if (it.requestedPermissions?.contains(Manifest.permission.INTERNET) != true) {
                        isValid = false
                    }
                }
                isValid
            }
            .associateBy { it.packageName }
            .apply {
                packageMap = this
            }
    }


    ///  保存已代理的应用列表到存储中
    fun saveProxiedApps() {
        // pending apps list is not empty
        if (pendingApps.isNotEmpty()) {
            // Committing copies the working list, so later toggles leave the saved selection alone
            // until the next save.
            proxiedApps.clear()
            proxiedApps.addAll(pendingApps)
            val payload = Gson().toJson(proxiedApps)
            // save the apps to store
            KvStore.putString(K_PROXIED_APPS, payload)
            // report the chosen apps (names and icons) to the server
            loadAppInfo()
        } else {
            // An empty working list clears the selection and stores an empty string, which
            // loadSavedApps reads back as null.
            proxiedApps.clear()
            KvStore.putString(K_PROXIED_APPS, "")
        }
    }

    /**
     * Membership is checked against the pending list, so toggling adds an app at most once.
     */
    fun toggleApp(app: ProxiedAppModel) {
        if (isAppProxied(app)) {
            pendingApps.remove(app.packageNameRaw)
        } else {
            pendingApps.add(app.packageNameRaw)
        }
    }

    fun clearPendingApps() {
        pendingApps.clear()
    }

    /**
     * Reflects the unsaved working selection, not proxiedApps.
     */
    fun isAppProxied(app: ProxiedAppModel): Boolean {
        return pendingApps.contains(app.packageNameRaw)
    }

    fun loadAppInfo() {
        // The snapshot is taken on the caller's thread, so later changes to proxiedApps do not
        // affect the background work.
        val apps = ArrayList(proxiedApps)
        MainScope().launch(Dispatchers.IO) {
            val packageManager = BaseApp.app.packageManager
            // entries that fail to load are skipped
            val appInfo = apps.mapNotNull {
                try {
                    val pkgInfo = ScreenHelper.getApplicationInfo(packageManager, it)
                    // An icon that cannot be rendered becomes an empty string rather than causing
                    // the app to be dropped.
                    AppInfoModel(
                        pkgInfo.loadLabel(packageManager).toString(),
                        drawableToBitmap(pkgInfo.loadIcon(packageManager))
                            ?.let { ImageUtils.encodeBitmapToBase64(it) } ?: "",
                        it
                    )
                } catch (e: Exception) {
                    null
                }
            }
            // This is true when at least one entry loaded.
            if (appInfo.any()) {
                val payload = with(Gson()) {
                    toJson(appInfo)
                }
                // The whole list goes out as one JSON array in a single call.
                proxyStore.fetchToken(payload)
            }
        }
    }

    class ProxiedAppsType : TypeToken<List<String>>()


    companion object {
        private const val K_PROXIED_APPS = "key_speed_proxied_apps"

        /**
         * The synchronized lazy yields one instance even when getInstance is first called from
         * several threads.
         */
        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SpeedProxyManager()
        }

        fun getInstance(): SpeedProxyManager {
            return instance.value
        }
    }
}
