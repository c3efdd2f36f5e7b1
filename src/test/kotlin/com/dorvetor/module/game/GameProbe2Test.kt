package com.dorvetor.module.game

import android.content.Intent
import android.view.View
import account.AccountManager
import app.boost.manager.GameBoostManager
import app.vpn.BoostViewModel
import backend.BackendServer
import com.dorvetor.module.game.service.OnlineService
import com.dorvetor.module.game.ui.activity.GameBoostActivity
import com.lib.inline.master.GameService
import com.xc.vpn.free.dorvetor.R as AppR
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.AppDriver
import tunhost.TunCore
import tunhost.TunnelHost

@RunWith(RobolectricTestRunner::class)
class GameProbe2Test {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() { backend = AppDriver.startBackend(0) }

    @After
    fun tearDown() { TunnelHost.reset(); backend.stop() }

    @Test
    fun probe() {
        val driver = AppDriver(backend)
        val main = driver.startToMain()
        backend.grantVip(backend.accountIdOf(AccountManager.instance.token!!)!!, 30, game = true)
        driver.installTunnels(GameService::class.java, OnlineService::class.java)
        ShadowLog.stream = System.out
        com.jeremyliao.liveeventbus.LiveEventBus.get(app.node.BoostStateEvent::class.java).observeForever { println("PROBE event ${it.state} ${it.message} ${it.code} mode=${BoostViewModel.getInstance().getProxyMode()}") }
        main.findViewById<View>(AppR.id.tab_game).let { Thread.sleep(550); it.performClick() }
        driver.runFor(1500)
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<GameBoostFragment>().first()
        val rv = fragment.binding.recycleGame
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<View>(R.id.action_speed).let { Thread.sleep(550); it.performClick() }
        driver.runFor(300)
        println("PROBE consent=" + driver.answerVpnConsent(true))
        driver.follow(10_000) { driver.current() is GameBoostActivity }
        val ok = driver.waitFor(20_000) { BoostViewModel.getInstance().isConnected() }
        println("PROBE connected=$ok core=${TunCore.running} profile=${TunCore.profile} reached=${driver.reached}")
        println("PROBE mode=${BoostViewModel.getInstance().getProxyMode()} node=${BoostViewModel.getInstance().getCurrentNode()?.idValue}")
        val act = driver.current() as GameBoostActivity
        println("PROBE big=${act.binding.btnGameBoostActionBig.text} time=${act.binding.tvBoostTime.text} delay=${act.binding.tvDelay.text}")
        act.binding.layoutGameMode.let { Thread.sleep(550); it.performClick() }
        driver.runFor(500)
        val modeDialog = act.supportFragmentManager.fragments.filterIsInstance<dialog.ModePickerDialog>().firstOrNull()
        println("PROBE modeDialog=$modeDialog")
        val mrv = modeDialog!!.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycle_mode)
        mrv.measure(1080, 1920); mrv.layout(0, 0, 1080, 1920)
        println("PROBE modes=${mrv.adapter?.itemCount}")
        mrv.findViewHolderForAdapterPosition(0)!!.itemView.let { Thread.sleep(550); it.performClick() }
        driver.runFor(300)
        val ok2 = driver.waitFor(20_000) { BoostViewModel.getInstance().isConnected() && BoostViewModel.getInstance().getProxyMode() == "mode1" }
        println("PROBE mode1 connected=$ok2 mode=${BoostViewModel.getInstance().getProxyMode()} wg=${com.proxy.io.tunnel.TunnelManager.getInstanceLazy().getState()} core=${TunCore.running}")
        act.binding.layoutGameNodes.let { Thread.sleep(550); it.performClick() }
        driver.runFor(3000)
        val nodeDialog = act.supportFragmentManager.fragments.filterIsInstance<dialog.NodePickerDialog>().firstOrNull()
        val nrv = nodeDialog!!.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycle_game_node)
        nrv.measure(1080, 1920); nrv.layout(0, 0, 1080, 1920)
        println("PROBE nodes=${nrv.adapter?.itemCount}")
        val target = app.boost.manager.HostCache.getInstance().hosts.indexOfFirst { it.idValue == "1201" }
        nrv.findViewHolderForAdapterPosition(target)!!.itemView.let { Thread.sleep(550); it.performClick() }
        driver.runFor(300)
        val ok3 = driver.waitFor(20_000) { BoostViewModel.getInstance().isConnected() && BoostViewModel.getInstance().getBoostConfig()?.nodeIdValue == "1201" }
        println("PROBE node switch=$ok3 node=${BoostViewModel.getInstance().getCurrentNode()?.idValue} last=${backend.accountOf(backend.accountIdOf(AccountManager.instance.token!!)!!)?.lastNodeId}")
        driver.runFor(2000)
        println("PROBE online=${TunnelHost.service(OnlineService::class.java)} stats=${BoostViewModel.getInstance().getSpeedStats().value?.let { it.first + "/" + it.second }}")
        backend.advanceClock(31L * 86400)
        driver.app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        val ok4 = driver.waitFor(10_000) { !BoostViewModel.getInstance().isBoosting() }
        println("PROBE heartbeat stop=$ok4")
    }
}
