package app.channel

import account.AccountManager
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import app.prefs.KvStore
import backend.BackendServer
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.xc.vpn.free.dorvetor.DorvetorApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver

/**
 * Install channel: the real installreferrer library asks the Play Store's referrer service,
 * which Robolectric has not; the device side is played here: a Play Store package whose service the
 * library finds, binds and asks, answering this install's referrer.
 */
@RunWith(RobolectricTestRunner::class)
class InstallChannelTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** The Play Store (8.3.73 or later) with its install referrer service answering [referrer]. */
    private fun playStoreAnswers(referrer: String) {
        val packageManager = shadowOf(driver.app.packageManager)
        val store = ApplicationInfo().apply { packageName = PLAY_STORE }
        @Suppress("DEPRECATION")
        packageManager.installPackage(PackageInfo().apply { packageName = PLAY_STORE; applicationInfo = store; versionCode = 83_730_000 })
        val service = ComponentName(PLAY_STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        packageManager.addOrUpdateService(ServiceInfo().apply { packageName = PLAY_STORE; name = service.className; applicationInfo = store; exported = true })
        packageManager.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(driver.app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                putString("install_referrer", referrer)
                putLong("referrer_click_timestamp_seconds", 1_700_000_000L)
                putLong("install_begin_timestamp_seconds", 1_700_000_100L)
            }
        })
    }

    /** The channel the backend holds for this install: the account's, else the device's. */
    private fun reportedChannel(): String? {
        val account = AccountManager.instance.token?.let { backend.accountIdOf(it) }
        return account?.let { backend.reportedChannel(it) } ?: backend.reportedChannel(DorvetorApp.uuid)
    }

    /** The referrer's utm_source is kept and reported once the user consents at the first start. */
    @Test
    fun installReferrerChannelIsReported() {
        playStoreAnswers("utm_source=partner_x&utm_medium=cpc")
        driver.startToMain()
        assertTrue(driver.waitFor { reportedChannel() == "partner_x" })
        assertEquals("partner_x", KvStore.getString("key_core_install_referrer_ch"))
        assertEquals("utm_source=partner_x&utm_medium=cpc", KvStore.getString("key_core_install_referrer"))
    }

    /** Play's own sources are no channel: a saved one is dropped, nothing is reported, the raw referrer is still kept. */
    @Test
    fun playSourcesAreNoChannel() {
        KvStore.putString("key_core_install_referrer_ch", "stale")
        playStoreAnswers("utm_source=google-play&utm_medium=organic")
        driver.startToMain()
        driver.runFor(2_000)
        assertNull(KvStore.getString("key_core_install_referrer_ch"))
        assertNull(reportedChannel())
        assertEquals("utm_source=google-play&utm_medium=organic", KvStore.getString("key_core_install_referrer"))
    }

    /** The device's active report (member/device/keepalive) goes out on a resume, once a day. */
    @Test
    fun activeReportGoesOutOnceADay() {
        driver.startToMain()
        val account = backend.accountIdOf(AccountManager.instance.token!!)!!
        driver.leaveAndReturn()
        assertTrue(driver.waitFor { backend.keepAlives(account) > 0 })
        val today = backend.keepAlives(account)
        driver.leaveAndReturn()
        assertEquals(today, backend.keepAlives(account))
        // A day later: the time of the last report, which the app keeps in memory, moves a day back
        val last = InstallChannelManager::class.java.getDeclaredField("lastReportTime").apply { isAccessible = true }
        last.setLong(InstallChannelManager.instance, last.getLong(InstallChannelManager.instance) - 24 * 3_600_000L)
        driver.leaveAndReturn()
        assertTrue(driver.waitFor { backend.keepAlives(account) == today + 1 })
    }

    companion object {
        const val PLAY_STORE = "com.android.vending"
    }
}
