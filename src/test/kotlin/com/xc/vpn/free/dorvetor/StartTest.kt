package com.xc.vpn.free.dorvetor

import account.AccountManager
import android.content.Intent
import app.bus.HiBus
import app.prefs.KvStore
import backend.BackendServer
import com.dorvetor.module.game.GameBoostFragment
import com.dorvetor.module.mine.MineFragment
import com.dorvetor.module.speed.SpeedFragment
import com.dorvetor.module.vip.VipFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
    }

    @After
    fun tearDown() = backend.stop()

    /** Consent on a fresh start, then the main screen with a guest account from the backend. */
    @Test
    fun consentLeadsToMainScreenWithGuestAccount() {
        val driver = AppDriver(backend)
        driver.startToMain()
        val token = AccountManager.instance.token
        assertNotNull(token)
        val accountId = backend.accountIdOf(token!!)
        assertEquals("guest", backend.accountOf(accountId!!)?.type)
    }

    /** The pages switch when another screen posts the page on HiBus, tab and page together. */
    @Test
    fun pageSwitchOnHiBusShowsEachPage() {
        val driver = AppDriver(backend)
        val main = driver.startToMain()
        val pages = listOf(
            Triple(MainActivity.PAGE_MINE, R.id.tab_mine, MineFragment::class.java),
            Triple(MainActivity.PAGE_VIP, R.id.layout_tab_vip, VipFragment::class.java),
            Triple(MainActivity.PAGE_GAME, R.id.tab_game, GameBoostFragment::class.java),
            Triple(MainActivity.PAGE_SPEED, R.id.tab_speed, SpeedFragment::class.java),
        )
        for ((page, tab, fragment) in pages) {
            HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(page)
            driver.runFor(300)
            assertEquals(fragment, visiblePage(main))
            assertTrue(main.findViewById<android.view.View>(tab).isSelected)
        }
    }

    /**
     * Declining ends the app. SplActivity ends it with exitProcess(0), which would end this
     * JVM too, so the exit is trapped: the status the app asked for is its decision, and nothing
     * after it (stored consent, main screen) happens.
     */
    @Test
    fun declineEndsTheApp() {
        val driver = AppDriver(backend)
        driver.launch()
        assertEquals(0, exitStatusOf { driver.answerPrivacy(agree = false) })
        driver.runFor(1_500)
        assertNull(shadowOf(driver.app).nextStartedActivity)
        assertFalse(KvStore.getBoolean("key_privacy_agree", false))
    }

    /**
     * A push payload (notif_data) given to the splash is passed on to the main screen and
     * routed there to its page; a tunnel notification's main_page opens the main screen at its page.
     */
    @Test
    fun notificationExtrasOpenTheirPage() {
        val driver = AppDriver(backend)
        driver.launch { putExtra("notif_data", """{"type":"activity","fragment":"me"}""") }
        driver.answerPrivacy(agree = true)
        driver.follow { driver.current() is MainActivity }
        driver.runFor(300)
        assertEquals(MineFragment::class.java, visiblePage(driver.current() as MainActivity))

        driver.show(Intent(driver.app, MainActivity::class.java).putExtra("main_page", MainActivity.PAGE_GAME))
        assertEquals(GameBoostFragment::class.java, visiblePage(driver.current() as MainActivity))
    }

    private fun visiblePage(main: MainActivity) = main.supportFragmentManager.fragments.lastOrNull { it.isVisible }?.javaClass

    /** Runs [block] with System.exit refused; returns the status the exit asked for, or null. */
    @Suppress("DEPRECATION", "removal")
    private fun exitStatusOf(block: () -> Unit): Int? {
        var status: Int? = null
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(previous)
        }
        return status
    }
}
