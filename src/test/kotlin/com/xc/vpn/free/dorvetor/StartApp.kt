package com.xc.vpn.free.dorvetor

import android.view.View
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command: starts the backend stand-in on its default port (the app's api_base_url
 * setting points there), then runs the app under Robolectric as Android would: the Application
 * from the manifest, the launcher activity from the package manager, and every activity the app
 * starts after it. It acts only as a user would (agrees to the privacy dialog, taps the tabs),
 * saves a PNG of each screen under target/screens/ and prints the screens it reached.
 *
 * mvn -Pstart test   (the profile runs this main with the test classpath)
 */
fun main() {
    val server = AppDriver.startBackend()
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
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartApp {

    private val screensDir = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val driver = AppDriver(screensDir = screensDir)
        println("Application: ${driver.app.javaClass.name}")
        try {
            val main = driver.startToMain()
            println("Guest token stored: ${account.AccountManager.instance.token != null}")
            // A popup the main screen opens on a first launch (the sale banner): seen, then closed
            driver.waitFor(3_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { popup ->
                driver.reached += "MainActivity popup"
                driver.saveView(popup.window!!.decorView, "MainActivity-popup")
                popup.findViewById<View>(R.id.btn_close)?.performClick()
            }
            // The main screen: each tab as the user would open it
            listOf(R.id.tab_speed, R.id.tab_game, R.id.layout_tab_vip, R.id.tab_mine).forEachIndexed { index, tab ->
                main.findViewById<View>(tab).performClick()
                driver.runFor(1_000)
                val page = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }
                driver.reached += "MainActivity tab $index: ${page?.javaClass?.simpleName}"
                driver.saveView(main.window.decorView, "MainActivity-tab$index")
            }
        } finally {
            println("Screens reached: " + driver.reached.joinToString(" -> "))
            println("Screenshots: ${screensDir.absolutePath}")
        }
    }
}
