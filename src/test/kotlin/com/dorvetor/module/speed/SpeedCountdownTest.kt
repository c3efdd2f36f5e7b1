package com.dorvetor.module.speed

import account.AccountManager
import android.webkit.WebView
import app.speed.SpeedCountdownDialog
import backend.BackendServer
import com.lib.inline.master.ProxyService
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import speed.SpeedConnector.ConnectStatus
import testing.AppDriver
import tunhost.TunCore
import tunhost.TunnelHost
import java.io.File

/** A free user's connect goes through the countdown page, which a reward ad can skip. */
@RunWith(RobolectricTestRunner::class)
class SpeedCountdownTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver
    private lateinit var tab: SpeedTab

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
        tab = SpeedTab(driver, driver.startToMain())
        driver.installTunnels(ProxyService::class.java)
        tab.awaitLines()
    }

    @After
    fun tearDown() {
        TunnelHost.reset()
        backend.stop()
    }

    /** The countdown page the app installed from the config, with the user's token filled in; null while none shows. */
    private fun countdownPage(): WebView? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<WebView>(R.id.web_view) }

    /** The page's script calling the app's "android" bridge, as its buttons and its timer do. */
    private fun page(): SpeedCountdownDialog.JsBridge =
        shadowOf(countdownPage()!!).getJavascriptInterface("android") as SpeedCountdownDialog.JsBridge

    /** The countdown shows the page; "watch an ad" plays the reward ad, and the reward connects. */
    @Test
    fun rewardAdSkipsTheCountdownAndConnects() {
        tab.tapConnect()
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue(driver.waitFor { countdownPage() != null })
        val url = shadowOf(countdownPage()!!).lastLoadedUrl
        assertTrue(url, url.endsWith("/speed/index.html"))
        assertTrue(File(url.removePrefix("file://")).readText().contains(AccountManager.instance.token!!))
        assertEquals(0, TunCore.starts)

        page().loadAd()
        driver.runFor(1_000)
        assertEquals(ConnectStatus.DISCONNECTED, tab.status)
        // The reward ad plays 5 s; the server confirms the reward, and the app connects
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        assertTrue(TunCore.running)
        // The page is gone with the wait it stood for
        assertTrue(countdownPage() == null)
        tab.tapConnect()
        assertTrue(tab.awaitStatus(ConnectStatus.DISCONNECTED))
    }

    /** "Go VIP" leaves the attempt for the VIP tab; at the end of the countdown the page connects. */
    @Test
    fun countdownPageGoesToVipOrConnects() {
        tab.tapConnect()
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue(driver.waitFor { countdownPage() != null })
        page().upgrade()
        assertTrue(driver.waitFor { countdownPage() == null })
        assertEquals(ConnectStatus.DISCONNECTED, tab.status)
        val main = driver.current() as MainActivity
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_page_2")!!.isVisible)
        assertFalse(TunCore.running)

        driver.tap(main.findViewById(R.id.tab_speed))
        tab.tapConnect()
        assertTrue(driver.waitFor { countdownPage() != null })
        page().complete()
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        assertTrue(countdownPage() == null)
        tab.tapConnect()
        assertTrue(tab.awaitStatus(ConnectStatus.DISCONNECTED))
    }
}
