package com.dorvetor.module.speed

import account.AccountManager
import android.content.ComponentName
import backend.BackendServer
import com.lib.inline.master.ProxyService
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
import speed.SpeedConnector.ConnectStatus
import testing.AppDriver
import tunhost.TunCore
import tunhost.TunnelHost

/** The connect rules and failures (VIP lines, the VPN consent, no line, the connect timeout). */
@RunWith(RobolectricTestRunner::class)
class SpeedConnectFaultsTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver
    private lateinit var tab: SpeedTab

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        backend.setRemoteConfig("ad_page", null)
        driver = AppDriver(backend)
        tab = SpeedTab(driver, driver.startToMain())
    }

    @After
    fun tearDown() {
        TunnelHost.reset()
        backend.stop()
    }

    private fun toast(): String = driver.windowTexts().joinToString(" | ")

    private fun vipTabShown() = driver.current().let { it as com.xc.vpn.free.dorvetor.MainActivity }
        .supportFragmentManager.findFragmentByTag("main_page_2")?.isVisible == true

    /**
     * A declined VPN consent connects nothing; a guest's VIP line is refused by the server (400001)
     * and the guest is sent to the VIP tab; once VIP, the same line connects.
     */
    @Test
    fun vipLineGoesToTheVipTabUntilTheAccountIsVip() {
        driver.installTunnels(ProxyService::class.java)
        tab.awaitLines()
        tab.tapNode("VIP Asia", "Asia 1")
        assertTrue(driver.answerVpnConsent(agree = false))
        driver.runFor(500)
        assertEquals(ConnectStatus.DISCONNECTED, tab.status)

        tab.tapNode("VIP Asia", "Asia 1")
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue(driver.waitFor { vipTabShown() })
        assertEquals(ConnectStatus.CONNECT_FAILED, tab.status)
        assertTrue(toast(), toast().contains("2001)"))
        assertEquals(0, TunCore.starts)

        backend.grantVip(backend.accountIdOf(AccountManager.instance.token!!)!!, 30)
        driver.tap(driver.current().findViewById(R.id.tab_speed))
        tab.tapNode("VIP Asia", "Asia 1")
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        assertEquals("201", TunCore.profile!!.get("node_id").asString)
        tab.tapConnect()
        assertTrue(tab.awaitStatus(ConnectStatus.DISCONNECTED))
    }

    /**
     * With no free line left, a guest's auto line fails at once (2004) and the tab stays; a tunnel
     * service that never comes up fails the connect after 30 s (2007).
     */
    @Test
    fun connectFailsWithoutALineOrATunnel() {
        shadowOf(driver.app).declareComponentUnbindable(ComponentName(driver.app, ProxyService::class.java))
        tab.awaitLines()
        backend.removeNodes("101", "102")
        tab.tapConnect()
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue(driver.waitFor { tab.status == ConnectStatus.CONNECT_FAILED && toast().contains("2004)") })
        assertFalse(vipTabShown())

        backend.grantVip(backend.accountIdOf(AccountManager.instance.token!!)!!, 30)
        tab.tapNode("VIP Asia", "Asia 1")
        driver.runFor(5_000)
        assertEquals(ConnectStatus.CONNECTING, tab.status)
        assertTrue(driver.waitFor(30_000) { tab.status == ConnectStatus.CONNECT_FAILED })
        assertTrue(toast(), toast().contains("(2007)"))
        assertEquals(0, TunCore.starts)
    }
}
