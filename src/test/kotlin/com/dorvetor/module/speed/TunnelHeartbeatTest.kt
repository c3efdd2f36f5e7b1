package com.dorvetor.module.speed

import account.AccountManager
import android.content.Intent
import backend.BackendServer
import com.lib.inline.master.ProxyService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import speed.SpeedConnector.ConnectStatus
import testing.AppDriver
import tunhost.TunCore
import tunhost.TunnelHost

/** The speed tunnel service and its heart beat. */
@RunWith(RobolectricTestRunner::class)
class TunnelHeartbeatTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        backend.setRemoteConfig("ad_page", null)
    }

    @After
    fun tearDown() {
        TunnelHost.reset()
        backend.stop()
    }

    /**
     * The service's heart beat sends the connect's parameters again: a changed profile (new md5)
     * is saved and reloaded into the running core; a VIP that lapsed (500001) stops the tunnel.
     */
    @Test
    fun heartBeatReloadsANewProfileAndStopsTheTunnelWhenVipLapses() {
        val driver = AppDriver(backend)
        val tab = SpeedTab(driver, driver.startToMain())
        driver.installTunnels(ProxyService::class.java)
        tab.awaitLines()
        val accountId = backend.accountIdOf(AccountManager.instance.token!!)!!
        backend.grantVip(accountId, 1)
        tab.tapNode("VIP Asia", "Asia 1")
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        // The first heart beat goes out as the service starts
        assertTrue(driver.waitFor { backend.heartBeatsOf(accountId) == 1 })

        backend.moveNode("201", "192.0.2.99")
        // Unlocking the screen sends the next one at once
        driver.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertTrue(driver.waitFor { TunCore.reloads == 1 })
        assertEquals("192.0.2.99", TunCore.profile!!.get("server").asString)
        assertEquals("201", TunCore.profile!!.get("node_id").asString)
        assertEquals(ConnectStatus.CONNECTED, tab.status)

        backend.advanceClock(2 * 86_400)
        driver.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.DISCONNECTED))
        assertFalse(TunCore.running)
    }
}
