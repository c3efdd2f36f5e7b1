/*
 * Sets up the application process: routing, proxy and tunnel settings, notification channels and
 * activity tracking run on every start, while logging, ads, crash reporting, the Firebase token,
 * remote config and network monitoring wait for the stored "key_privacy_agree" flag.
 * attachBaseContext stores the instance first, so the companion's getContext, getInstance and lazy
 * uuid work during onCreate. onCreate runs initBaseComponents, then initAgreePrivacyInit only when
 * the flag is true; that method is public and can also be called directly. Network reconnects and
 * activity resumes both trigger a remote config fetch, and each config change reloads ad
 * positions, refreshes speed mode and posts a ConfigChangedEvent.
 */
package com.xc.vpn.free.dorvetor

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.ads.AdManager2
import app.channel.AnalyticsTracker
import app.channel.InstallChannelManager
import app.config.AppLaunchState
import app.config.ConfigManager
import app.config.RemoteConfig
import app.log.LogFileManager
import app.netmonitor.NetworkMonitor
import app.prefs.KvStore
import app.proxy.SpeedModeManager
import app.proxy.manager.ProxyManager
import app.router.RouteRegistry
import app.router.ServiceLocator
import app.sync.TokenSyncManager
import app.util3.Logger
import app.util2.DisplayUtils.ScreenHelper
import app.utils.ChannelUtils
import app.utils.DeviceIdStore
import app.vpn.BoostViewModel
import account.AccountManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.base.BaseApp
import com.module.bridging.game.IGamePreloadService
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.socialize.PlatformConfig
import event.ConfigChangedEvent
import mediation.AdProvider
import push.FcmInitializer
import speed.SpeedConnector
import toast.ToastUtils
import vpn.TunConfig
import device.DeviceIdProvider
import startup.ImBootstrap

class DorvetorApp : BaseApp(), ConfigManager.ConfigChangeListener {
    /**
     * The ConnectivityManager is looked up on first use, which happens when initAgreePrivacyInit
     * registers the network callback.
     */
    private val helper by lazy { getSystemService(ConnectivityManager::class.java) }
    /**
     * Overwritten on every subDeviceId() call, so it only ever holds the most recently read value.
     */
    private var subDeviceIdValue: String? = null
    private var lastTimestamp: Long = 0

    companion object {
        /**
         * Assigned in attachBaseContext; calling getContext, getInstance or the uuid getter before
         * then throws UninitializedPropertyAccessException.
         */
        private lateinit var mInstance: DorvetorApp

        // 当前进程内的 UUID 缓存
        var uuid = ""
            get() {
                // An empty field counts as not loaded, so DeviceIdStore is asked again on every
                // read until it returns a non-empty id.
                if (field.isEmpty()) {
                    field = DeviceIdStore.getDeviceUuid(getContext())
                }
                return field
            }

        /**
         * Filled and emptied by activityTracker, which is registered only in the main process, so
         * the list stays empty in other processes.
         */
        val activities = ArrayList<Activity>()

        fun getContext(): Context {
            return mInstance.applicationContext
        }

        fun getInstance(): DorvetorApp {
            return mInstance
        }
    }

    /**
     * ARouter.init must run before initRouter, because initRouter builds an ARouter route to reach
     * the game preload service.
     */
    private fun initBaseComponents() {
        RouteRegistry.register()
        ARouter.init(this)
        ImBootstrap.initEarly(this)
        initRouter()
        initServices()
        setWebViewDataDirectory()
    }

    private fun initServices() {
        AppLaunchState.run {
            val lastInstall = getInstallVersionCode()
            val failedReset = isResetProxy()
            // The speed test is skipped only when getInstallVersionCode returns -1 and
            // isResetProxy is already true; for example, -1 with false starts it once, and the
            // flag is then set to true.
            if (lastInstall != -1 || !failedReset) {
                ServiceLocator.getSpeedCoreService()?.startSpeedTest()
                setResetProxy(true)
            }
            // These records are written after the check, so the check above sees the values stored
            // by the previous launch.
            recordInstallTime()
            recordInstallVersionCode()
            recordVersionCode()
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set after super so that the application context exists before the companion hands it
        // out.
        mInstance = this
    }

    private fun initRouter() {
        // The proxy init and tunnel config run in every process; only the block below is limited
        // to the main process.
        ProxyManager.instance.init(this, MainActivity::class.java.name)
        ProxyManager.instance.config = TunConfig(includeSystemRoute = true, romVpnWorkaround = true)
        if (ScreenHelper.isMainProcess(this)) {
            createNotificationChannels2()
            ProxyManager.instance.copyGeoDatabase()
            // preload game library
            (ARouter.getInstance().build("/game/preload").navigation() as? IGamePreloadService)
                ?.preloadGame(this, MainActivity::class.java.name)
            // Activity tracking and the config refresh on resume exist only in the main process.
            registerActivityLifecycleCallbacks(activityTracker)
            ToastUtils.init(this)
        }
    }

    private fun createNotificationChannels2() {
        // Notification channels exist only from API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager().createNotificationChannels(
                listOf(
                    NotificationChannel(
                        "proxy_intap_video",
                        "Dorvetor",
                        NotificationManager.IMPORTANCE_DEFAULT
                    ),
                    NotificationChannel(
                        "proxy_intap_game",
                        "Game boost",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            )
        }
    }

    /**
     * 网络变化处理器
     */
    object NetworkChangeHandler {
        /**
         * The network argument is not used; disconnect events do nothing.
         */
        fun onNetworkChanged(isConnected: Boolean, network: Network) {
            if (isConnected) {
                Logger.log("TAG_LINE", "网络变化")
                ConfigManager.instance.fetchConfig()
                SpeedModeManager.instance.refreshIfNeeded()
            }
        }
    }

    /**
     * 网络能力变化处理器
     */
    object NetworkCapabilitiesHandler {
        fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        }
    }

    private val activityTracker = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            // Checked on every resume, so config and channel are refreshed each time any activity
            // returns to the foreground once the user has agreed.
            if (KvStore.getBoolean("key_privacy_agree", false)) {
                ConfigManager.instance.fetchConfig()
                InstallChannelManager.instance.restoreChannel()
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    override fun onCreate() {
        super.onCreate()
        initBaseComponents()
        // Without this flag only the base components start; the same key gates the refresh in
        // onActivityResumed.
        if (KvStore.getBoolean("key_privacy_agree", false)) {
            initAgreePrivacyInit()
        }

    }

    fun initAgreePrivacyInit() {
        LogFileManager.instance.apply {
            init(this@DorvetorApp)
            // cleanupOnStart receives the negation: with a connected speed session or an active
            // boost, keepRecent is true and cleanupOnStart(false) is called.
            val keepRecent = SpeedConnector.instance.isConnected || BoostViewModel.getInstance().isBoostActive
            cleanupOnStart(keepRecent.not())
        }
        // Log setup above runs in every process; ads, tokens, crash reporting, config and network
        // monitoring below run only in the main process.
        if (ScreenHelper.isMainProcess(this)) {
            // init ad
            AdManager2.instance.initSdk(this, "YOUR_AD_APP_ID")
            AdManager2.instance.setAdProvider(AdProvider())
            // Positions are loaded from the config held before ConfigManager.init; onConfigChanged
            // loads them again when new config arrives.
            AdManager2.instance.loadPositions(RemoteConfig.instance.adConfig)
            //init token
            initFirebaseToken()
            initCrashReport()

            AnalyticsTracker.logEvent("launch")
            // remote config
            ConfigManager.instance.init(this, this)
            ConfigManager.instance.loadChannelList(this)
            // network change monitor
            getHelper().registerDefaultNetworkCallback(
                NetworkMonitor(
                    getHelper(),
                    callback = NetworkChangeHandler::onNetworkChanged,
                    changeCallback = NetworkCapabilitiesHandler::onCapabilitiesChanged
                )
            )
            // Google Play channel: refresh VIP
            if (ChannelUtils.isGooglePlay(this)) {
                ServiceLocator.getVipService()?.refreshVip()
            }
        }
        // Runs in every process, unlike the main-process block above.
        InstallChannelManager.instance.init(applicationContext)
        ImBootstrap.initPrivacy(this)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.xc.vpn.free.dorvetor.fileprovider")

    }


    private fun setWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, each process gets a WebView data directory suffixed with its process
            // name, because WebView cannot share one data directory across processes.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
    }


    private fun initCrashReport() {
        val userStrategy = CrashReport.UserStrategy(this.applicationContext)
        userStrategy.setAppChannel(ChannelUtils.getChannel(this))
        // uuid() goes through the synchronized accessor, which may read DeviceIdStore on first
        // use.
        userStrategy.setDeviceID(uuid())
        CrashReport.initCrashReport(this.applicationContext, "YOUR_BUGLY_APP_ID", false, userStrategy)
    }

    private fun initFirebaseToken() {
        // Only exceptions thrown while setting up are caught here; an asynchronous token failure
        // arrives through onTokenComplete instead.
        try {
            FcmInitializer.init(this)
            AnalyticsTracker.initFirebase()
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                onTokenComplete(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("TAG_TOKEN_FIREBASE", "获取Token失败-${e.message}")
        }
    }

    private fun onTokenComplete(task: Task<String>) {
        // Failed tasks, and null or empty tokens, are dropped without logging; only a non-empty
        // token is saved.
        if (!task.isSuccessful) {
            return
        }
        val token = task.result
        if (token.isNullOrEmpty()) {
            return
        }
        TokenSyncManager.instance.saveTokens(firebaseToken = token)
    }


    @JvmName("connectivityHelper")
    private fun getHelper(): ConnectivityManager {
        return helper
    }

    /**
     * The non-null assertion throws on first access if the system returns no NotificationManager.
     */
    private val notificationManager by lazy {
        ContextCompat.getSystemService(
            this,
            NotificationManager::class.java
        )!!
    }

    @JvmName("notificationManagerOf")
    private fun getNotificationManager(): NotificationManager {
        return notificationManager
    }

    /**
     * Synchronized on the application instance so that concurrent callers do not fill the lazy
     * uuid at the same time.
     */
    @Synchronized
    override fun uuid(): String {
        return uuid
    }

    override fun subDeviceId(): String? {
        // Queries DeviceIdProvider on every call instead of reusing the stored value.
        subDeviceIdValue = DeviceIdProvider.getSubDeviceId(this)
        return subDeviceIdValue
    }

    override fun versionCode(): Int {
        return 133
    }

    override fun authorization(): String? {
        return  AccountManager.instance.token
    }

    /**
     * Called by ConfigManager, which was given this object as its listener in
     * initAgreePrivacyInit.
     */
    override fun onConfigChanged() {
        AdManager2.instance.loadPositions(RemoteConfig.instance.adConfig)
        SpeedModeManager.instance.refreshIfNeeded()
        // 发送配置变更事件，通知所有订阅者
        LiveEventBus.get(ConfigChangedEvent::class.java).post(ConfigChangedEvent())
    }

    override fun xMRType(): String {
        return "official"
    }

    override fun xBundleType(): String {
        return "ali"
    }


}
