package com.dorvetor.module.game

import account.AccountManager
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.boost.manager.GameBoostManager
import app.game.adapter.GameAdapter
import app.vpn.BoostViewModel
import backend.BackendServer
import com.dorvetor.module.game.service.OnlineService
import com.dorvetor.module.game.ui.activity.GameBoostActivity
import com.dorvetor.module.game.ui.activity.GameLibActivity
import com.lib.inline.master.GameService
import com.proxy.io.tunnel.TunnelManager
import com.wireguard.android.backend.Tunnel
import dialog.ModePickerDialog
import dialog.NodePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppDriver
import tunhost.TunCore
import tunhost.TunnelHost
import com.xc.vpn.free.dorvetor.R as AppR

/**
 * The game list and game boost, each from the app's start: my games and the game library,
 * boosting a game through the game tunnel, the dashboard's pickers, the heart beat.
 */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver
    private lateinit var gameTab: GameBoostFragment

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
    }

    @After
    fun tearDown() {
        TunnelHost.reset()
        backend.stop()
    }

    /** My games hold the built-in game; the library lists the server's games, searches them and adds one. */
    @Test
    fun libraryAddsGameToMyGames() {
        val fragment = openGameTab()
        assertEquals(listOf("11010"), GameBoostManager.getInstance().userGames.map { it.id })
        // The last row of the tab is "add a game"
        val list = fragment.binding.recycleGame
        driver.tap(row(list, list.adapter!!.itemCount - 1))
        driver.startNext()
        val library = driver.current() as GameLibActivity
        val grid = library.binding.recycleGameLib
        assertTrue(driver.waitFor { grid.adapter!!.itemCount == 3 })
        library.binding.edSearch.setText("racer")
        assertTrue(driver.waitFor { (grid.findViewHolderForAdapterPosition(0) as? GameAdapter.GameViewHolder)?.binding?.game?.id == "20001" })
        assertEquals(1, grid.adapter!!.itemCount)
        driver.tap(row(grid, 0))
        // The library closes on the tap; the tab lists the added game
        assertTrue(library.isFinishing)
        driver.closeFinished()
        assertEquals(listOf("11010", "20001"), GameBoostManager.getInstance().userGames.map { it.id })
        // The added game is boosted at once: the VPN consent is asked first; declined, nothing starts
        assertTrue(driver.answerVpnConsent(false))
        assertTrue(driver.waitFor { fragment.binding.recycleGame.adapter!!.itemCount == 4 })
        assertFalse(BoostViewModel.getInstance().isBoosting())
    }

    /** A game-VIP boost of the built-in game reaches the game tunnel service; back on the tab, the boost strip stops it. */
    @Test
    fun boostConnectsThroughGameTunnelAndStops() {
        val dashboard = boostBuiltInGame()
        assertTrue(TunCore.running)
        assertEquals("11010", TunCore.profile!!["game_id"].asString)
        assertEquals(dashboard.getText(R.string.game_boost_stop), dashboard.binding.btnGameBoostActionBig.text)

        dashboard.onBackPressedDispatcher.onBackPressed()
        driver.closeFinished()
        val strip = gameTab.binding.layoutBoostWindow
        assertTrue(driver.waitFor { strip.isShow() && onScreen(strip) })
        driver.tap(strip.findViewById(R.id.boosting_window_stop_button))
        assertTrue(driver.waitFor { !TunCore.running })
        assertFalse(BoostViewModel.getInstance().isBoosting())
        assertTrue(driver.waitFor { !strip.isShow() && !onScreen(strip) })
    }

    /**
     * The node picker re-chooses the line (the running Leaf tunnel reloads it); the mode picker's
     * mode1 moves to WireGuard, and the picker survives the screen being recreated.
     */
    @Test
    fun pickersSwitchNodeAndMode() {
        val dashboard = boostBuiltInGame()
        assertEquals("1101", TunCore.profile!!["node_id"].asString)

        driver.tap(dashboard.binding.layoutGameNodes)
        val nodes = pickerList<NodePickerDialog>(dashboard, R.id.recycle_game_node) { it.adapter!!.itemCount == 2 }
        val other = app.boost.manager.HostCache.getInstance().hosts.indexOfFirst { it.idValue == "1201" }
        driver.tap(row(nodes, other))
        assertTrue(driver.waitFor(15_000) { BoostViewModel.getInstance().isConnected() && TunCore.profile!!["node_id"].asString == "1201" })
        assertEquals(1, TunCore.reloads)

        driver.tap(dashboard.binding.layoutGameMode)
        val modes = pickerList<ModePickerDialog>(dashboard, R.id.recycle_mode) { it.adapter!!.itemCount == 2 }
        driver.tap(row(modes, 0))
        assertTrue(driver.waitFor(15_000) { BoostViewModel.getInstance().isConnected() && BoostViewModel.getInstance().getProxyMode() == "mode1" })
        assertEquals(Tunnel.State.UP, TunnelManager.getInstanceLazy().getState())
        assertFalse(TunCore.running)
        assertEquals("1201", BoostViewModel.getInstance().getBoostConfig()!!.nodeIdValue)
        // The big button stops the WireGuard boost too
        driver.tap(dashboard.binding.btnGameBoostActionBig)
        assertTrue(driver.waitFor { TunnelManager.getInstanceLazy().getState() == Tunnel.State.DOWN && !BoostViewModel.getInstance().isBoosting() })
        // The system recreates the screen while the mode picker shows: the picker comes back, empty
        driver.tap(dashboard.binding.layoutGameMode)
        pickerList<ModePickerDialog>(dashboard, R.id.recycle_mode) { it.adapter!!.itemCount == 2 }
        pickerList<ModePickerDialog>(driver.recreate() as GameBoostActivity, R.id.recycle_mode) { it.adapter!!.itemCount == 0 }
    }

    /** The heart beat goes out with the boost; once game VIP has expired, the next one (on unlock) ends the boost. */
    @Test
    fun heartBeatEndsBoostWhenGameVipExpires() {
        boostBuiltInGame()
        val accountId = backend.accountIdOf(AccountManager.instance.token!!)!!
        assertTrue(driver.waitFor { backend.gameHeartbeatsOf(accountId).isNotEmpty() })
        assertEquals("1101", backend.gameHeartbeatsOf(accountId).first())

        backend.advanceClock(31L * 24 * 3600)
        driver.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertTrue(driver.waitFor { !BoostViewModel.getInstance().isBoosting() })
        assertTrue(driver.waitFor { !TunCore.running })
    }

    private fun openGameTab(): GameBoostFragment {
        driver = AppDriver(backend)
        val main = driver.startToMain()
        driver.tap(main.findViewById(AppR.id.tab_game))
        gameTab = main.supportFragmentManager.fragments.filterIsInstance<GameBoostFragment>().single { it.isVisible }
        return gameTab
    }

    /** A game-VIP account taps "boost" on the built-in game, agrees to the VPN consent and waits on the dashboard. */
    private fun boostBuiltInGame(): GameBoostActivity {
        val fragment = openGameTab()
        // No boost yet: the boost strip waits below the tab, out of sight
        assertFalse(onScreen(fragment.binding.layoutBoostWindow))
        backend.grantVip(backend.accountIdOf(AccountManager.instance.token!!)!!, 30, game = true)
        driver.installTunnels(GameService::class.java, OnlineService::class.java)
        driver.tap(row(fragment.binding.recycleGame, 1).findViewById(R.id.action_speed))
        assertTrue(driver.answerVpnConsent(true))
        driver.follow(10_000) { driver.current() is GameBoostActivity }
        assertTrue(driver.waitFor(15_000) { BoostViewModel.getInstance().isConnected() })
        return driver.current() as GameBoostActivity
    }

    /** Whether any part of [view] shows within its window. */
    private fun onScreen(view: View): Boolean = view.getGlobalVisibleRect(Rect())

    private fun row(list: RecyclerView, position: Int): View {
        driver.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The list of the picker dialog the dashboard shows, once [ready]. */
    private inline fun <reified T : DialogFragment> pickerList(dashboard: GameBoostActivity, id: Int, crossinline ready: (RecyclerView) -> Boolean): RecyclerView {
        val dialog = dashboard.supportFragmentManager.fragments.filterIsInstance<T>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(id)
        assertTrue(driver.waitFor { ready(list) })
        return list
    }
}
