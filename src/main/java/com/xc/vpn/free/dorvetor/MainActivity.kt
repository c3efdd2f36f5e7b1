package com.xc.vpn.free.dorvetor

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.base.BaseActivity
import app.bus.HiBus
import app.config.RemoteConfig
import app.fragment.BaseFragment
import app.router.ServiceLocator
import app.router2.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.game.GameBoostFragment
import com.dorvetor.module.mine.MineFragment
import com.dorvetor.module.speed.SpeedFragment
import com.dorvetor.module.vip.VipFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xc.vpn.free.dorvetor.ui.view.BottomNavigation
import event.ConfigChangedEvent

/**
 * 主页
 * The four pages (speed 0, game 1, vip 2, me 3) under the bottom navigation; the forum tab (4)
 * opens the forum module instead of a page. Other screens switch the page by posting its index on
 * HiBus "event_core_main_switch_page"; "main_page" in the intent does the same, and "notif_data"
 * (a push payload) is routed once the pages are in place.
 */
@Route(path = "/app/main")
class MainActivity : BaseActivity() {

    private lateinit var bottomNavigation: BottomNavigation

    private var currentPage = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initViews() {
        super.initViews()
        running = true
        bottomNavigation = findViewById(R.id.bottom_navigation)
        bottomNavigation.listener = object : BottomNavigation.OnTabSelectListener {
            override fun shouldSelectTab(position: Int): Boolean {
                if (position == PAGE_FORUM) {
                    ServiceLocator.forumService?.openForumHome(this@MainActivity)
                    return false
                }
                showPage(position)
                return true
            }
        }
        // The forum tab needs both the config switch and a forum module to open
        bottomNavigation.setTabForumVisible(
            RemoteConfig.instance.forumEnable != null && ServiceLocator.forumService != null
        )
        bottomNavigation.setVipBigIcon(RemoteConfig.instance.vipIcon?.url)
        // A config refreshed later (every 4 h, on resume, on a new network) brings its own icon
        LiveEventBus.get(ConfigChangedEvent::class.java).observe(this) {
            bottomNavigation.setVipBigIcon(RemoteConfig.instance.vipIcon?.url)
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Not sticky: a switch posted for an earlier main screen is not replayed to this one.
        HiBus.liveDataFor("event_core_main_switch_page", Int::class.java, false).observe(this) {
            switchPage(it)
        }
        switchPage(intent.getIntExtra(EXTRA_MAIN_PAGE, PAGE_SPEED))
        routeNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra(EXTRA_MAIN_PAGE)) {
            switchPage(intent.getIntExtra(EXTRA_MAIN_PAGE, PAGE_SPEED))
        }
        routeNotification(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    /**
     * Selects the tab and shows its page; indexes other than the four pages are ignored.
     */
    fun switchPage(position: Int?) {
        if (position == null || position < PAGE_SPEED || position > PAGE_MINE) return
        bottomNavigation.selectTab(position)
        showPage(position)
    }

    /**
     * Follows the speed page's node sheet: 0 (collapsed) shows the tab bar, 1 (expanded) has it
     * moved down out of the sheet's way.
     */
    fun setLinesSideWidth(offset: Float) {
        bottomNavigation.translationY = bottomNavigation.height * offset.coerceIn(0f, 1f)
    }

    /**
     * Pages are added on first use and then hidden and shown, so each keeps its state; a page
     * restored by the fragment manager is found again by its tag.
     */
    private fun showPage(position: Int) {
        if (position == currentPage) return
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        pageAt(currentPage)?.let { transaction.hide(it) }
        var page = pageAt(position)
        if (page == null) {
            page = createPage(position)
            transaction.add(R.id.main_container, page, pageTag(position))
        } else {
            transaction.show(page)
        }
        transaction.commitNow()
        currentPage = position
        page.onPageVisible()
    }

    private fun pageAt(position: Int): BaseFragment? {
        if (position < 0) return null
        return supportFragmentManager.findFragmentByTag(pageTag(position)) as? BaseFragment
    }

    private fun pageTag(position: Int) = "main_page_$position"

    private fun createPage(position: Int): BaseFragment = when (position) {
        PAGE_GAME -> GameBoostFragment()
        PAGE_VIP -> VipFragment()
        PAGE_MINE -> MineFragment()
        else -> SpeedFragment()
    }

    /**
     * A push payload is routed once; the extra is removed so a recreated screen does not route it
     * again.
     */
    private fun routeNotification(intent: Intent) {
        val data = intent.getStringExtra(EXTRA_NOTIF_DATA)
        if (data.isNullOrEmpty()) return
        intent.removeExtra(EXTRA_NOTIF_DATA)
        Router.routeWithParams(this, data)
    }

    /**
     * The shown page may consume Back first (a sheet to collapse, a web page to go back in).
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (pageAt(currentPage)?.isLazyLoadEnabled() == true) return
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    companion object {
        const val EXTRA_NOTIF_DATA = "notif_data"
        const val EXTRA_MAIN_PAGE = "main_page"

        const val PAGE_SPEED = 0
        const val PAGE_GAME = 1
        const val PAGE_VIP = 2
        const val PAGE_MINE = 3
        const val PAGE_FORUM = 4

        private var running = false

        /**
         * True while a main screen exists in this process.
         */
        fun isRunning(): Boolean = running
    }
}
