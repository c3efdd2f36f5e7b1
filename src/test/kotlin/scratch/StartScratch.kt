package scratch

// Scratch runner of the start helper (not a test; removed when done)
import android.view.View
import backend.BackendServer
import com.xc.vpn.free.dorvetor.R
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.AppDriver
import java.io.File
import kotlin.system.exitProcess

lateinit var scratchBackend: BackendServer

fun main() {
    scratchBackend = AppDriver.startBackend(0)
    System.setProperty("scratch.url", scratchBackend.baseUrl)
    val result = try { JUnitCore().run(StartScratch::class.java) } finally { scratchBackend.stop() }
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartScratch {
    private fun driver(): AppDriver {
        val d = AppDriver(null, screensDir = File("/tmp/shots-start"))
        app.prefs.KvStore.putString("key_api_base_url", System.getProperty("scratch.url"))
        return d
    }

    @Test
    fun restart() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        println("=== restart")
        val d = driver()
        d.startToMain()
        d.runFor(3000)
        val first = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("RESTART firstShowing=${first?.isShowing} shownDialogs=${org.robolectric.shadows.ShadowDialog.getShownDialogs().map { it.javaClass.name + ":" + it.isShowing }}")
        org.robolectric.shadows.ShadowDialog.getShownDialogs().forEachIndexed { i, dl -> d.saveView(dl.window!!.decorView, "dialog$i") }
        val spl = d.launch()
        println("RESTART same=${first === org.robolectric.shadows.ShadowDialog.getLatestDialog()} shownDialogs=${org.robolectric.shadows.ShadowDialog.getShownDialogs().size}")
        println("RESTART dialogShown=${org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing}")
        d.follow(15_000) { d.current() !== spl && d.current() is com.xc.vpn.free.dorvetor.MainActivity }
        println("RESTART current=${d.current()} splFinishing=${spl.isFinishing} reached=${d.reached}")
    }

    @Test
    fun start() {
        val driver = AppDriver(null, screensDir = File("/tmp/shots-start"))
        app.prefs.KvStore.putString("key_api_base_url", System.getProperty("scratch.url"))
        try {
            val main = driver.startToMain()
            listOf(R.id.tab_speed, R.id.tab_game, R.id.layout_tab_vip, R.id.tab_mine).forEachIndexed { index, tab ->
                main.findViewById<View>(tab).performClick()
                driver.runFor(1_000)
                val page = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }
                driver.reached += "MainActivity tab $index: ${page?.javaClass?.simpleName}"
                driver.saveView(main.window.decorView, "MainActivity-tab$index")
            }
        } finally {
            println("Screens reached: " + driver.reached.joinToString(" -> "))
        }
    }
}
