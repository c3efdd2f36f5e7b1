package com.dorvetor.module.game

import account.AccountManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.node.BoostStateEvent
import app.vpn.BoostViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import backend.BackendServer
import com.dorvetor.module.game.ui.activity.GameBoostActivity
import com.dorvetor.module.vip.VipFragment
import com.xc.vpn.free.dorvetor.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppDriver
import tunhost.TunnelHost
import com.xc.vpn.free.dorvetor.R as AppR

/** The rules a boost rests on: the server's VIP gate codes and the connect timeout. */
@RunWith(RobolectricTestRunner::class)
class GameBoostGateTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver
    private val events = ArrayList<BoostStateEvent>()
    private val recorder = Observer<BoostStateEvent> { events += it }

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        LiveEventBus.get(BoostStateEvent::class.java).observeForever(recorder)
    }

    @After
    fun tearDown() {
        LiveEventBus.get(BoostStateEvent::class.java).removeObserver(recorder)
        TunnelHost.reset()
        backend.stop()
    }

    /** 400001 (no game VIP) and 500001 (expired) send the user to the VIP tab; 600001 asks for real-name verification. */
    @Test
    fun vipGateRoutesRefusalsByCode() {
        val main = boostBuiltInGame()
        assertTrue(seen(), driver.waitFor(20_000) { driver.current().isFinishing })
        assertEquals(2001, events.last().code)
        driver.closeFinished()
        assertTrue(driver.waitFor { visiblePage(main) is VipFragment })

        val accountId = backend.accountIdOf(AccountManager.instance.token!!)!!
        backend.grantVip(accountId, 30, game = true)
        backend.requireRealName(accountId, true)
        boostBuiltInGame(main)
        assertTrue(seen(), driver.waitFor(20_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertEquals(2003, events.last().code)
        val dashboard = driver.current() as GameBoostActivity
        assertFalse(dashboard.isFinishing)
        assertFalse(BoostViewModel.getInstance().isBoosting())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        backend.requireRealName(accountId, false)
        backend.advanceClock(31L * 24 * 3600)
        driver.tap(dashboard.binding.btnGameBoostActionBig)
        assertTrue(driver.waitFor(20_000) { dashboard.isFinishing })
        assertEquals(2002, events.last().code)
        driver.closeFinished()
        assertTrue(driver.waitFor { visiblePage(main) is VipFragment })
    }

    /** A tunnel that never comes up ends the attempt after 30 s with 3007, and the dashboard offers to start again. */
    @Test
    fun boostTimesOutWhenTunnelNeverConnects() {
        driver = AppDriver(backend)
        val main = driver.startToMain()
        backend.grantVip(backend.accountIdOf(AccountManager.instance.token!!)!!, 30, game = true)
        // The system binds the game tunnel service but never starts it
        TunnelHost.install(driver.app, com.lib.inline.master.GameService::class.java)
        boostBuiltInGame(main)
        assertTrue(driver.waitFor { BoostViewModel.getInstance().isBoosting() })
        assertTrue(driver.waitFor(30_000) { !BoostViewModel.getInstance().isBoosting() })
        assertTrue(seen(), events.last().message!!.endsWith("(3007)"))
        val dashboard = driver.current() as GameBoostActivity
        assertEquals(dashboard.getText(R.string.game_boost_start), dashboard.binding.btnGameBoostActionBig.text)
    }

    private fun seen() = events.joinToString { "${it.state}/${it.code}/${it.message}" } + " " + driver.reached

    private fun visiblePage(main: MainActivity) = main.supportFragmentManager.fragments.singleOrNull { it.isVisible }

    /** From the app's start: the game tab, "boost" on the built-in game, the VPN consent agreed. */
    private fun boostBuiltInGame(): MainActivity {
        driver = AppDriver(backend)
        return driver.startToMain().also { boostBuiltInGame(it) }
    }

    /** From the main screen: the game tab, "boost" on the built-in game (the VPN consent agreed if asked), the dashboard. */
    private fun boostBuiltInGame(main: MainActivity) {
        driver.tap(main.findViewById(AppR.id.tab_game))
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<GameBoostFragment>().single { it.isVisible }
        val list = fragment.binding.recycleGame
        driver.waitFor { list.findViewHolderForAdapterPosition(1) != null }
        driver.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.action_speed))
        driver.answerVpnConsent(true)
        driver.follow(10_000) { driver.current() is GameBoostActivity }
    }
}
