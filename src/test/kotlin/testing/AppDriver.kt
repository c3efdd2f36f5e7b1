package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.prefs.KvStore
import backend.BackendServer
import backend.DEFAULT_PORT
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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

    init {
        // A device always has an ANDROID_ID; Robolectric's settings start empty
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a01d3e4b677")
        // A backend on another port: stored as the API address the app's rules chose
        if (backend != null) KvStore.putString("key_api_base_url", backend.baseUrl)
    }

    /** Starts the launcher activity as the home screen would. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        show(intent)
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

    /** Runs the main looper for the given time of the app's clock, letting background work land. */
    fun runFor(millis: Long) {
        var left = millis
        while (left > 0) {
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
        /** The backend stand-in: on the port the app's api_base_url setting points at, or (0) any free port. */
        fun startBackend(port: Int = DEFAULT_PORT): BackendServer = BackendServer().start(port)
    }
}
