package app.ads

import account.AccountManager
import ad.reward.RewardRequester
import android.view.ViewGroup
import android.widget.TextView
import app.net.result.ApiResult
import backend.BackendServer
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.ui.activity.SplActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver

/** Ads of the positions in the remote config's ad_android_config: the splash ad and the connect reward ad. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /** The first start (consent, a free guest account), then the user leaves and starts the app again from the launcher. */
    private fun startAgain(): SplActivity {
        driver.leaveApp()
        return driver.launch() as SplActivity
    }

    private fun splashAd(splash: SplActivity) =
        (splash.findViewById<ViewGroup>(R.id.ad_container).getChildAt(0) as? TextView)?.text?.toString()

    /** The splash ad of a free user shows, plays its 5 s and then the main screen opens. */
    @Test
    fun splashAdShowsThenTheMainScreen() {
        driver.startToMain()
        assertTrue(driver.waitFor { AccountManager.instance.userInfo != null })
        val splash = startAgain()
        assertEquals("Ad · Splash", splashAd(splash))
        driver.follow(20_000) { driver.current() is MainActivity }
        assertTrue(splash.isFinishing)
        assertNull(splashAd(splash))
    }

    /** The splash position at the server becomes [ads] (type to id), fetched when the user comes back 4 h later. */
    private fun splashAdsBecome(vararg ads: Pair<String, String>) {
        backend.setRemoteConfig("ad_android_config", listOf(mapOf("position" to "AD_POSITION_SPL",
            "rule" to mapOf("local" to false, "data" to ads.map { (type, id) -> mapOf("type" to type, "id" to id) }))))
        driver.fourHoursPass()
        driver.leaveAndReturn()
        assertTrue(driver.waitFor { AdManager2.instance.getAds("AD_POSITION_SPL")?.map { it.type } == ads.map { it.first } })
    }

    /**
     * A position's ads are tried in order (an unknown type, then AdMob's app-open ad); with none
     * that loads the splash still leads to the main screen; a VIP user gets no splash ad.
     */
    @Test
    fun splashTriesItsAdsInOrderAndSkipsVip() {
        driver.startToMain()
        assertTrue(driver.waitFor { AccountManager.instance.userInfo != null })
        splashAdsBecome("OTHER_SPL" to "x1", "ADMOB_SPL" to "admob_spl_1")
        startAgain()
        assertTrue(driver.waitFor { fullScreenAd() == "Ad · App open" })
        driver.follow(20_000) { driver.current() is MainActivity }
        assertTrue(driver.current() is MainActivity)

        splashAdsBecome("OTHER_SPL" to "x1")
        assertNull(splashAd(startAgain()) ?: fullScreenAd())
        driver.follow(10_000) { driver.current() is MainActivity }
        assertTrue(driver.current() is MainActivity)

        splashAdsBecome("UNION_SPL" to "union_spl_1")
        backend.grantVip(backend.accountIdOf(AccountManager.instance.token!!)!!, 30)
        runBlocking { AccountManager.instance.fetchCurrentUser() }
        assertNull(splashAd(startAgain()))
        driver.follow(10_000) { driver.current() is MainActivity }
        assertTrue(driver.current() is MainActivity)
    }

    /** The text of the full-screen ad showing, if any. */
    private fun fullScreenAd(): String? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        return (dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? TextView)?.text?.toString()
    }

    /**
     * The connect reward ad from the ad side (the countdown that asks for it is the speed job's):
     * it plays to its end and reports the reward, which the server confirms once per transaction.
     */
    @Test
    fun rewardAdCompletesAndItsRewardIsConfirmedOnce() {
        val main = driver.startToMain()
        assertTrue(driver.waitFor { AccountManager.instance.userInfo != null })
        var reward: Triple<AdPlatform, String?, String?>? = null
        var closed = false
        AdManager().withContext(main).withActivity(main).withPosition("AD_POSITION_SPEED_REWARD")
            .withCallback(object : AdManager.AdCallback() {
                override fun onAdRewarded(type: AdPlatform, transId: String?, appId: String?) {
                    reward = Triple(type, transId, appId)
                }

                override fun onAdLoaded() {
                    closed = true
                }
            }).load()
        assertTrue(driver.waitFor(15_000) { closed })
        // As SpeedAdLoader reads them: the ad unit id second, the SDK's transaction id third
        val (platform, adId, transId) = reward!!
        assertEquals(AdPlatform.UNION_REWARD to "union_reward_1", platform to adId)
        val userId = AccountManager.instance.userInfo!!.idValue
        val confirm = { runBlocking { RewardRequester().requestReward(platform, transId!!, adId!!, userId) } }
        assertTrue((confirm() as ApiResult.Success).data.isValid)
        assertFalse((confirm() as ApiResult.Success).data.isValid)
    }
}
