package app.config

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.netmonitor.NetworkMonitor
import backend.BackendServer
import com.xc.vpn.free.dorvetor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import testing.AppDriver

/** Remote config: GET v3/config at the start, then again on resume or on a new network once 4 h have passed. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigJobsTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun vipIconUrl() = RemoteConfig.instance.vipIcon?.url

    /** A VIP tab icon changed at the server reaches the tab when the user comes back 4 h later. */
    @Test
    fun changedConfigReachesTheVipTab() {
        val main = driver.startToMain()
        assertTrue(driver.waitFor { main.findViewById<View>(R.id.tab_vip).visibility == View.GONE })
        assertTrue("vip_icon" in backend.imagesServed())
        val sale = backend.baseUrl + "static/vip_icon_sale.png"
        backend.setRemoteConfig("main_tab_vip_icon", mapOf("url" to sale))
        driver.fourHoursPass()
        driver.leaveAndReturn()
        assertTrue(driver.waitFor { vipIconUrl() == sale && "vip_icon_sale" in backend.imagesServed() })
    }

    /** Within 4 h neither a resume nor a new network fetches; after them a lost network does not, the next one does. */
    @Test
    fun refreshWaitsFourHoursAndForANetwork() {
        driver.startToMain()
        assertTrue(driver.waitFor { vipIconUrl() != null })
        val first = vipIconUrl()
        val sale = backend.baseUrl + "static/vip_icon_sale.png"
        backend.setRemoteConfig("main_tab_vip_icon", mapOf("url" to sale))
        val monitor = shadowOf(driver.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .networkCallbacks.filterIsInstance<NetworkMonitor>().single()
        val wifi = ShadowNetwork.newInstance(2)
        driver.leaveAndReturn()
        monitor.onAvailable(wifi)
        driver.runFor(2_000)
        assertEquals(first, vipIconUrl())
        driver.fourHoursPass()
        monitor.onLost(wifi)
        driver.runFor(2_000)
        assertEquals(first, vipIconUrl())
        monitor.onAvailable(wifi)
        assertTrue(driver.waitFor { vipIconUrl() == sale })
    }
}
