package com.xc.vpn.free.dorvetor

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.BackendServer
import backend.DEFAULT_PORT
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start command: starts the backend stand-in on its default port (the app's api_base_url
 * setting points there), then runs the app under Robolectric as Android would: the Application
 * from the manifest, the launcher activity from the package manager, and every activity the app
 * starts after it. It acts only as a user would (agrees to the privacy dialog, taps the tabs),
 * saves a PNG of each screen under target/screens/ and prints the screens it reached.
 *
 * mvn -o -Pstart test   (the profile runs this main with the test classpath)
 */
fun main() {
    val server = BackendServer().start(DEFAULT_PORT)
    println("Backend stand-in: ${server.baseUrl}")
    val result = try {
        JUnitCore().run(StartApp::class.java)
    } finally {
        server.stop()
    }
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    private val screensDir = File("target/screens").apply { mkdirs() }
    private val reached = ArrayList<String>()
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Test
    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")

        // The launcher activity, as the home screen would start it
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        show(launch)
        runFor(1_500)

        // A fresh start asks for consent first; the user agrees
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            saveDialog(dialog, "${current().javaClass.simpleName}-privacy")
            reached += "privacy dialog"
            dialog.findViewById<View>(R.id.agree).performClick()
        }

        // Follow every activity the app starts, until the main screen is up and the guest is in
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            runFor(200)
            val next = shadowOf(app).nextStartedActivity
            if (next != null) show(next)
            if (current() is MainActivity && guestToken() != null) break
        }
        println("Guest token stored: ${guestToken() != null}")

        // The main screen: each tab as the user would open it
        val main = current() as? MainActivity
        if (main != null) {
            listOf(R.id.tab_speed, R.id.tab_game, R.id.layout_tab_vip, R.id.tab_mine).forEachIndexed { index, tab ->
                main.findViewById<View>(tab).performClick()
                runFor(1_000)
                val page = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }
                reached += "MainActivity tab $index: ${page?.javaClass?.simpleName}"
                saveView(main.window.decorView, "MainActivity-tab$index")
            }
        }
        println("Screens reached: " + reached.joinToString(" -> "))
        println("Screenshots: ${screensDir.absolutePath}")
    }

    private fun show(intent: android.content.Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        runFor(300)
        val activity = controller.get()
        reached += type.simpleName
        saveView(activity.window.decorView, type.simpleName)
    }

    private fun current(): Activity = controllers.last().get()

    /** Runs the main looper for the given time of the app's clock, letting background work land. */
    private fun runFor(millis: Long) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            left -= 50
        }
    }

    private fun guestToken(): String? = account.AccountManager.instance.token

    private fun saveDialog(dialog: Dialog, name: String) {
        saveView(dialog.window!!.decorView, name)
    }

    private fun saveView(view: View, name: String) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(screensDir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
