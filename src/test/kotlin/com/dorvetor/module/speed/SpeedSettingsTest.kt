package com.dorvetor.module.speed

import account.AccountManager
import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dorvetor.module.speed.activity.AppManagerActivity
import com.dorvetor.module.speed.activity.SpeedAdvSettingActivity
import com.lib.inline.master.ProxyService
import com.xc.vpn.free.dorvetor.R
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Advanced speed settings (UDP) and per-app proxy. */
@RunWith(RobolectricTestRunner::class)
class SpeedSettingsTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        backend.setRemoteConfig("ad_page", null)
    }

    @After
    fun tearDown() {
        // TunnelHost is reached statically, so resetting it keeps one test's tunnel state out of
        // the next.
        TunnelHost.reset()
        backend.stop()
    }

    /**
     * UDP and the proxied apps set in the advanced settings are saved, the app list is sent to
     * node/app_proxy, and the next connect carries both; while connected the UDP switch only
     * tells the user to disconnect first.
     */
    @Test
    fun udpAndProxiedAppsAreSavedAndSentWithTheConnect() {
        // The driver is made here, not in setUp, so the extra package can be installed through
        // driver.app before startToMain opens the app.
        val driver = AppDriver(backend)
        // Another app on the device that uses the network
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.video"
            requestedPermissions = arrayOf(Manifest.permission.INTERNET)
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.video"
                nonLocalizedLabel = "Demo Video"
                uid = 10123
            }
        })
        val tab = SpeedTab(driver, driver.startToMain())
        driver.installTunnels(ProxyService::class.java)
        tab.awaitLines()

        val settings = openAdvancedSettings(driver, tab)
        driver.tap(settings.findViewById(R.id.layout_udp))
        driver.tap(settings.findViewById(R.id.layout_proxied_apps))
        driver.follow(10_000) { driver.current() is AppManagerActivity }
        val apps = driver.current() as AppManagerActivity
        val list = apps.findViewById<RecyclerView>(R.id.recycle_app)
        // The rows come in after the activity opens, so the test waits for the label instead of
        // searching once.
        assertTrue(driver.waitFor { tab.findText(list, "Demo Video") != null })
        driver.tap(tab.itemOf(tab.findText(list, "Demo Video")!!))
        driver.tap(apps.findViewById(R.id.rightNavActionTv))
        val accountId = backend.accountIdOf(AccountManager.instance.token!!)!!
        // The backend's record holds both the package name and the label shown in the list.
        assertTrue(driver.waitFor { backend.accountOf(accountId)!!.proxiedApps.contains("com.example.video") })
        assertTrue(backend.accountOf(accountId)!!.proxiedApps.contains("Demo Video"))
        driver.tap(apps.findViewById(R.id.leftNavActionIv))
        driver.closeFinished()
        driver.tap(settings.findViewById(R.id.leftNavActionIv))
        driver.closeFinished()

        tab.tapConnect()
        assertTrue(driver.answerVpnConsent(agree = true))
        assertTrue("status ${tab.status}", tab.awaitStatus(ConnectStatus.CONNECTED))
        assertEquals(true, TunCore.profile!!.get("allow_udp").asBoolean)
        // The profile carries the proxied apps as a JSON array string of package names only,
        // without their labels.
        assertEquals("[\"com.example.video\"]", TunCore.profile!!.get("processes").asString)

        val again = openAdvancedSettings(driver, tab)
        driver.tap(again.findViewById(R.id.layout_udp))
        // While connected, the UDP tap only shows a dialog and the switch keeps its saved value.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(again.findViewById<android.widget.CompoundButton>(R.id.switch_udp).isChecked)
    }

    /**
     * Opens the node sheet and waits 300 ms for it to lay out before tapping its advanced settings
     * entry.
     */
    private fun openAdvancedSettings(driver: AppDriver, tab: SpeedTab): SpeedAdvSettingActivity {
        driver.tap(tab.fragment.requireView().findViewById(R.id.layout_lines_header))
        driver.runFor(300)
        driver.tap(tab.fragment.requireView().findViewById<View>(R.id.tv_adv_setting))
        driver.follow(10_000) { driver.current() is SpeedAdvSettingActivity }
        return driver.current() as SpeedAdvSettingActivity
    }
}
