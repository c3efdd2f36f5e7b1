package testing

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import account.AccountManager
import app.router.RouteRegistry
import com.alibaba.android.arouter.launcher.ARouter
import app.channel.InstallChannelManager
import app.config.ConfigManager
import app.config.RemoteConfig
import app.boost.manager.GameBoostManager
import app.boost.manager.HostCache
import app.billing2.PayManager
import app.prefs.KvStore
import app.vpn.BoostViewModel
import androidx.lifecycle.viewModelScope
import com.proxy.io.tunnel.TunnelManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.Modifier
import app.proxy.SpeedModeManager
import speed.SpeedConnector
import backend.BackendServer
import backend.DEFAULT_PORT
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVpnService
import tunhost.TunnelHost
import java.io.File
import java.time.Duration

/**
 * Drives the app under Robolectric the way a user and the device would: starts the launcher
 * activity from the manifest, answers the privacy dialog, follows every activity the app starts
 * and lets the main looper run while background work lands. Used by the start command and by
 * the tests, beside the backend stand-in on the port the app's api_base_url setting names.
 */
class AppDriver(backend: BackendServer? = null, private val screensDir: File? = null) {

    val app: Application = RuntimeEnvironment.getApplication()
    val reached = ArrayList<String>()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var tunnels = false
    private var lastTap = 0L

    init {
        // A device always has an ANDROID_ID; Robolectric's settings start empty
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a01d3e4b677")
        // A backend on another port: stored as the API address the app's rules chose
        if (backend != null) KvStore.putString("key_api_base_url", backend.baseUrl)
        // The app's start (its speed refresh, which also logs a guest in) ran before the address above
        // was stored, against the default one: that refresh ends first (else its lines land after the
        // reset below and the next refresh, with the login, is not forced), and an account it brought
        // from another server is not this backend's, so the app starts without it
        if (backend != null) {
            val lines = SpeedModeManager::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(SpeedModeManager.instance) as CoroutineScope
            runBlocking { withTimeoutOrNull(5_000) { lines.coroutineContext.job.children.forEach { it.cancelAndJoin() } } }
            for (key in listOf("key_user_token", "key_user_info", "key_accounts_login")) KvStore.remove(key)
        }
        // A new process has fetched no remote config yet (its singletons outlive Robolectric's app)
        newProcess(ConfigManager.instance, "lastFetchTime" to 0L, "isFetching" to false, "cachedConfig" to null, "adConfig" to null)
        newProcess(RemoteConfig.instance, "configJson" to null)
        // nor reported its install channel, nor shown any screen
        newProcess(InstallChannelManager.instance, "reported" to false, "requesting" to false, "lastReportTime" to 0L, "retryCount" to 0, "channel" to null)
        DorvetorApp.activities.clear()
        // nor loaded any line (the first refresh, which also logs the guest in, is forced)
        newProcess(SpeedModeManager.instance, "lastRefreshTime" to 0L, "refreshing" to false, "categories" to emptyList<Any>(),
            "lightModeNodes" to emptyList<Any>(), "lightModeNode" to null, "chosenNode" to null, "pendingNode" to null,
            "useLightMode" to false, "autoLineSelected" to true, "autoNode" to null, "speedModeConfig" to null)
        // nor connected the speed VPN
        newProcess(SpeedConnector.instance.localState, "status" to SpeedConnector.ConnectStatus.DISCONNECTED, "fromUser" to false, "countdownPassed" to false)
        // nor any account in memory
        newProcess(AccountManager.instance, "userInfo" to null, "pendingAccount" to null, "loginInProgress" to false)
        // nor any payment under way (an order paid in a browser is checked when the app comes back)
        newProcess(PayManager.instance, "payStarted" to false)
        // nor boosted a game: the boost engine (its coroutines end with the old process), the game
        // lists, the game line cache, the WireGuard backend and the sticky game selection start anew
        BoostViewModel.getInstance().viewModelScope.cancel()
        newProcess(BoostViewModel.getInstance(), BoostViewModel())
        newProcess(GameBoostManager.getInstance(), GameBoostManager())
        newProcess(HostCache.getInstance(), HostCache())
        newProcess(TunnelManager.getInstanceLazy(), TunnelManager())
        EventBus.getDefault().removeAllStickyEvents()
        // nor routes: ARouter keeps the Application (and services) it was first given, so it starts over with this one
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
        for (name in listOf("ARouter", "_ARouter")) Class.forName("com.alibaba.android.arouter.launcher.$name")
            .getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        RouteRegistry.register()
        ARouter.init(app)
        // A fresh install has no VPN consent: VpnService.prepare gives the system's consent dialog
        ShadowVpnService.setPrepareResult(Intent().setComponent(VPN_CONSENT))
    }

    /** Starts the launcher activity as the home screen would (or, with [extras], as a push click does). */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        show(intent.apply(extras))
        runFor(1_500)
        return current()
    }

    /** Taps a button of the privacy dialog, if it shows; true when it was showing. */
    fun answerPrivacy(agree: Boolean): Boolean {
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog == null || !dialog.isShowing) return false
        saveView(dialog.window!!.decorView, "${current().javaClass.simpleName}-privacy")
        reached += "privacy dialog"
        dialog.findViewById<View>(if (agree) R.id.agree else R.id.not_agree).performClick()
        return true
    }

    /** Fresh start to the main screen: launcher, consent, guest account. */
    fun startToMain(): MainActivity {
        launch()
        answerPrivacy(agree = true)
        follow { current() is MainActivity && account.AccountManager.instance.token != null }
        return current() as? MainActivity ?: error("main screen not reached: $reached")
    }

    /** Starts each activity the app starts, until [done] or the time is up. */
    fun follow(millis: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            runFor(200)
            startNext()
            if (done()) return
        }
    }

    /** Starts the activity the app asked for last, if any; returns it. */
    fun startNext(): Activity? {
        // The system's VPN consent dialog is answered by answerVpnConsent
        if (shadowOf(app).peekNextStartedActivity()?.component == VPN_CONSENT) return null
        val next = shadowOf(app).nextStartedActivity ?: return null
        show(next)
        return current()
    }

    fun show(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        runFor(300)
        reached += type.simpleName
        saveView(controller.get().window.decorView, type.simpleName)
    }

    fun current(): Activity = controllers.last().get()

    /** The system recreates the shown screen, as on a configuration change. */
    fun recreate(): Activity = controllers.last().recreate().get()

    /** The texts the app's floating windows show now (its toasts; not activities, not dialogs). */
    fun windowTexts(): List<String> {
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is android.widget.TextView && v.isShown) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        android.view.WindowManagerGlobal.getInstance().windowViews
            .filter { it.javaClass.name != "com.android.internal.policy.DecorView" }.forEach { collect(it) }
        return texts
    }

    /**
     * The activities that finished (Back, their own finish()) are paused, stopped and destroyed as
     * Android would, and the one under them is stopped and restarted, so it sees the return.
     */
    fun closeFinished() {
        if (controllers.size < 2 || !current().isFinishing) return
        while (controllers.size > 1 && current().isFinishing) controllers.removeAt(controllers.size - 1).pause().stop().destroy()
        controllers.last().pause().stop().restart().resume()
        runFor(300)
    }

    /**
     * The user leaves the app for another one (a browser, a payment app) for [millis] ms of real
     * time, while [meanwhile] runs, and comes back: the current activity is paused and stopped,
     * then restarted and resumed.
     */
    fun leaveAndReturn(millis: Long = 1_500, meanwhile: () -> Unit = {}) {
        val controller = controllers.last()
        controller.pause().stop()
        meanwhile()
        val back = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < back) runFor(100)
        controller.restart().resume()
    }

    /**
     * Answers the system's VPN consent dialog if the app opened it (VpnService.prepare's intent);
     * true when it was open. Once agreed, prepare answers null as on a device.
     */
    fun answerVpnConsent(agree: Boolean): Boolean {
        val intent = shadowOf(app).peekNextStartedActivity()
        if (intent?.component != VPN_CONSENT) return false
        shadowOf(app).nextStartedActivity
        reached += "VPN consent"
        if (agree) ShadowVpnService.setPrepareResult(null)
        shadowOf(current()).receiveResult(intent, if (agree) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        runFor(300)
        return true
    }

    /**
     * The system side of the app's tunnel services (ProxyService, GameService): from now on they
     * are bound and their start commands delivered while the looper runs (tunhost.TunnelHost).
     */
    fun installTunnels(vararg services: Class<out Service>) {
        TunnelHost.reset()
        TunnelHost.install(app, *services)
        tunnels = true
    }

    /**
     * Finished activities that are no longer on top (the splash under the main screen, a push
     * click screen) are destroyed, as Android does once they are off screen.
     */
    fun destroyFinished() {
        controllers.filter { it !== controllers.last() && it.get().isFinishing && !it.get().isDestroyed }.forEach { it.close() }
        controllers.removeAll { it !== controllers.last() && it.get().isDestroyed }
    }

    /**
     * 4 h pass for the remote config's refresh rule, which measures them with the wall clock from
     * the time of the last fetch that ConfigManager keeps in memory: that time moves 4 h back.
     */
    fun fourHoursPass() {
        val last = ConfigManager::class.java.getDeclaredField("lastFetchTime").apply { isAccessible = true }
        last.setLong(ConfigManager.instance, last.getLong(ConfigManager.instance) - 4 * 3_600_000L)
    }

    /** The user backs out of every screen: the activities finish and are destroyed; the process lives on. */
    fun leaveApp() {
        for (controller in controllers.asReversed()) {
            if (!controller.get().isFinishing) controller.get().finish()
            controller.close()
        }
        controllers.clear()
        runFor(300)
    }

    /** A user's tap on [view]: taps come no quicker than the app's click throttle lets through (500 ms of real time). */
    fun tap(view: View) {
        while (System.currentTimeMillis() < lastTap + 600) runFor(50)
        view.performClick()
        lastTap = System.currentTimeMillis()
        runFor(300)
    }

    /** Runs the main looper for the given time of the app's clock, letting background work land. */
    fun runFor(millis: Long) {
        var left = millis
        while (left > 0) {
            if (tunnels) TunnelHost.pump(app)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            left -= 50
        }
    }

    /** Runs the looper until [done] holds or the time is up; returns whether it held. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            if (done()) return true
            runFor(100)
        }
        return done()
    }

    fun saveView(view: View, name: String) {
        val dir = screensDir ?: return
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /** The dialogs showing now. */
        fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

        /** The last dialog showing now with a view [id]. */
        fun dialog(id: Int): Dialog? = dialogs().lastOrNull { it.findViewById<View>(id) != null }

        /** The last dialog showing now with a text [text]. */
        fun dialog(text: String): Dialog? = dialogs().lastOrNull { d ->
            val views = ArrayList<View>()
            d.window!!.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
            views.isNotEmpty()
        }

        /** The system's VPN consent dialog (what VpnService.prepare returns until the user agrees). */
        val VPN_CONSENT = ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog")

        /** The backend stand-in: on the port the app's api_base_url setting points at, or (0) any free port. */
        fun startBackend(port: Int = DEFAULT_PORT): BackendServer = BackendServer().start(port)

        /**
         * Robolectric keeps the app's Kotlin singletons from one test to the next, where a device
         * would start a new process: sets the named fields of [singleton] to a new process's values.
         */
        fun newProcess(singleton: Any, vararg fields: Pair<String, Any?>) {
            for ((name, value) in fields) {
                singleton.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(singleton, value)
            }
        }

        /**
         * Sets every field of [singleton] (and of its superclasses) to that of [fresh], the instance a
         * new process makes; the singleton's own inner objects (listeners bound to it) are kept.
         */
        fun newProcess(singleton: Any, fresh: Any) {
            var type: Class<*>? = singleton.javaClass
            while (type != null && type != Any::class.java) {
                for (field in type.declaredFields) {
                    if (Modifier.isStatic(field.modifiers)) continue
                    field.isAccessible = true
                    if (field.get(singleton)?.javaClass?.enclosingClass != type) field.set(singleton, field.get(fresh))
                }
                type = type.superclass
            }
        }
    }
}
