package com.dorvetor.module.speed

import app.proxy.manager.ProxyManager
import backend.BackendServer
import android.view.View
import com.dorvetor.module.mine.ui.activity.SettingActivity
import com.lib.inline.master.ProxyService
import com.xc.vpn.free.dorvetor.R
import config.ConfigStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import speed.SpeedConnector.ConnectStatus
import testing.AppDriver
import tunhost.TunCore
import tunhost.TunnelHost

/** Connect the speed VPN from the Speed tab and disconnect it. */
@RunWith(RobolectricTestRunner::class)
class SpeedConnectTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver
    private lateinit var tab: SpeedTab

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        // These tests connect without the free-user countdown page
        backend.setRemoteConfig("ad_page", null)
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

    /** A picked node connects through the VPN consent, ProxyService and the core; the button stops it. */
    @Test
    fun pickedNodeConnectsThroughTheTunnelAndDisconnects() {
        tab.tapNode("Free lines", "Free 2")
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        // The core runs the server's profile for that node, on the tun device the service established
        assertEquals("102", TunCore.profile!!.get("node_id").asString)
        assertEquals("smart", TunCore.profile!!.get("mode").asString)
        assertEquals("single", TunCore.profile!!.get("mux_mode").asString)
        assertTrue(TunCore.running)
        assertEquals("102", ConfigStore.getSpeedConfig()!!.id)
        val service = TunnelHost.service(ProxyService::class.java)!!
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)

        tab.tapConnect()
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.DISCONNECTED))
        assertFalse(TunCore.running)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The tunnel process is not found by name here: no process is killed (pid -1 is all of them)
        assertFalse(ShadowProcess.wasKilled(-1))
    }

    /** The auto line asks node/random for a line and connects it with the chosen routing mode. */
    @Test
    fun autoLineConnectsWithTheChosenRoutingMode() {
        tab.chooseRoutingMode(0)
        tab.tapConnect()
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        assertEquals("global", TunCore.profile!!.get("mode").asString)
        assertEquals("auto", TunCore.profile!!.get("mux_mode").asString)
        // A guest's auto line is a free line
        assertTrue(TunCore.profile!!.get("node_id").asString in setOf("101", "102"))
        tab.tapConnect()
        assertTrue(tab.awaitStatus(ConnectStatus.DISCONNECTED))
    }

    /** Light mode, turned on in Mine > Settings, connects the light line from v1/light_mode/choose. */
    @Test
    fun lightModeFromSettingsConnectsTheLightLine() {
        driver.tap(driver.current().findViewById(R.id.tab_mine))
        driver.tap(driver.current().findViewById(R.id.layout_setting))
        driver.follow(15_000) { driver.current() is SettingActivity }
        val settings = driver.current()
        driver.tap(settings.findViewById<View>(R.id.setting_light_mode).findViewById(R.id.setting_switch))
        driver.tap(settings.findViewById(R.id.leftNavActionIv))
        driver.closeFinished()
        driver.tap(driver.current().findViewById(R.id.tab_speed))

        tab.tapConnect()
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        // The default light line ("Smart light", on node 101), remembered for the heart beats
        assertEquals("1", TunCore.profile!!.get("light_mode").asString)
        assertEquals("101", TunCore.profile!!.get("node_id").asString)
        assertTrue(ConfigStore.isSpeedLight())
        tab.tapConnect()
        assertTrue(tab.awaitStatus(ConnectStatus.DISCONNECTED))
    }
}

