package com.dorvetor.module.mine

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.feed.CouponViewModel
import app.feed.DeviceViewModel
import app.message.ForumMsgAdapter
import app.model2.RequestState
import app.paging2.PagedQueryRepository.PagingConfig
import backend.Png
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvetor.module.mine.ui.activity.CouponActivity
import com.dorvetor.module.mine.ui.activity.DeviceManagerActivity
import com.dorvetor.module.mine.ui.activity.MessageDetailActivity
import com.dorvetor.module.mine.ui.activity.SettingActivity
import com.dorvetor.module.mine.ui.activity.SysMsgActivity
import com.dorvetor.module.web.WebActivity
import com.dorvetor.module.web.WebShareBridge
import com.flyco.tablayout.SlidingTabLayout
import com.module.bridging.game.IGameSettingService
import com.xc.vpn.free.dorvetor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MineRulesTest : MineSteps() {

    /** A coupon that expired while listed is refused: no VIP time, the row stays, a new try is possible. */
    @Test
    fun expiredCouponIsRefused() {
        start()
        // The coupon would grant seven days of VIP but can itself be redeemed only within one day
        // (expireDays = 1).
        backend.createCdk(days = 7, ownerId = accountId, expireDays = 1)
        openMineTab()
        val coupons = open<CouponActivity>(main, R.id.setting_mine_coupon)
        val list = list(coupons, R.id.recycle_coupon)
        waitUntil("coupon listed") { list.count() == 1 }
        backend.advanceClock(2 * 86_400L)

        tap(list.row(0))
        tap(coupons, R.id.btn_cdk_activate)
        val model = ViewModelProvider(coupons)[CouponViewModel::class.java]
        // Only the first half of activateResult, its RequestState, is checked; the refusal is read
        // from the view model rather than from a toast.
        waitUntil("refused") { model.activateResult.value?.first == RequestState.FAILED }
        assertEquals(0L, backend.accountOf(accountId)!!.vipExpire)
        assertEquals(1, list.count())
        // activating must be back to false after the refusal, which is what lets the user try the
        // redeem again.
        assertFalse(model.activating)
    }

    /** With no coupon, a tap on the empty page reloads the first page and lists a coupon given since. */
    @Test
    fun emptyCouponPageReloadsOnTap() {
        start()
        openMineTab()
        val coupons = open<CouponActivity>(main, R.id.setting_mine_coupon)
        val list = list(coupons, R.id.recycle_coupon)
        // The empty view exists only once the first page has loaded with no coupon; the coupon is
        // created after that, so only a reload can list it.
        waitUntil("empty page") { coupons.findViewById<View>(R.id.iv_empty) != null }
        backend.createCdk(days = 7, ownerId = accountId)

        // The tap goes to the empty image's parent, the area that the test treats as the reload
        // target.
        tap(coupons.findViewById<View>(R.id.iv_empty).parent as View)
        waitUntil("coupon listed") { list.count() == 1 }
    }

    /** A notice link whose name the message's params lack does nothing; the notice stays open. */
    @Test
    fun noticeLinkWithoutARouteStays() {
        start()
        val link = """{"forum": {"type": "activity", "act_android": "x"}}"""
        backend.addMessage(accountId, "Old", "See <a href=\"webdata://gone\">this</a>", 1, link)
        openMineTab()
        val list = noticeList(open<SysMsgActivity>(main, R.id.setting_mine_notif))
        waitUntil("notice listed") { list.count() == 1 }
        val detail = open<MessageDetailActivity>(list.row(0))

        tapLink(detail)
        // A short run gives any navigation time to happen; the notice page must still be current
        // and not finishing.
        driver.runFor(300)
        assertTrue(driver.current() === detail && !detail.isFinishing)
    }

    /** A device the server no longer has (kicked out elsewhere) is refused and keeps its row. */
    @Test
    fun refusedKickOutKeepsTheRow() {
        start()
        backend.addDevice(accountId, "tv-01", platform = "tv", model = "Living room")
        openMineTab()
        val devices = open<DeviceManagerActivity>(main, R.id.setting_mine_devices)
        val list = list(devices, R.id.recycle_devices)
        waitUntil("two devices") { list.count() == 2 }
        // The store is locked while the device is removed behind the app's back, so the list still
        // shows two rows but the server has only one device.
        synchronized(backend.store) { backend.accountOf(accountId)!!.devices.remove("tv-01") }

        tap(list.row(1).findViewById(R.id.kick_out_lin))
        val model = ViewModelProvider(devices)[DeviceViewModel::class.java]
        // unbinding stays null until the server answers; false then means the kick-out was
        // refused.
        waitUntil("answer") { model.unbinding.value != null }
        assertFalse(model.unbinding.value!!)
        assertEquals(2, list.count())
    }

    /**
     * Forum messages: a reply opened twice lowers its tab's unread badge once (and loses its dot);
     * a like swiped away and confirmed is deleted at the server and from the list.
     */
    @Test
    fun forumUnreadBadgesAndDelete() {
        start()
        backend.addForumMessage(accountId, PagingConfig.ACTION_REPLY, "Reply", "first", "ann")
        backend.addForumMessage(accountId, PagingConfig.ACTION_REPLY, "Reply", "second", "bob")
        val like = backend.addForumMessage(accountId, PagingConfig.ACTION_LIKE, "Like", "liked", "cat")
        openMineTab()
        val forum = openForumFromNotice()
        val tabs = forum.findViewById<SlidingTabLayout>(R.id.tab_layout_msg)
        // Two unread replies and one unread like give the badges 2 and 1.
        waitUntil("unread badges") { tabs.getMsgView(0).text.toString() == "2" && tabs.getMsgView(1).text.toString() == "1" }

        val replies = forumList(forum, PagingConfig.ACTION_REPLY)
        waitUntil("replies listed") { replies.count() == 2 }
        tap(replies.row(0))
        tap(replies.row(0))
        assertEquals("1", tabs.getMsgView(0).text.toString())
        assertEquals(View.GONE, replies.row(0).findViewById<View>(R.id.unread).visibility)
        assertEquals(1, backend.store.forumMessages.count { it.type == PagingConfig.ACTION_REPLY && it.status == 1 })

        // The pager moves to the likes tab, as the user would before swiping a like away.
        forum.findViewById<ViewPager>(R.id.view_page).currentItem = 1
        val likes = forumList(forum, PagingConfig.ACTION_LIKE)
        waitUntil("like listed") { likes.count() == 1 }
        // The user's swipe (ItemTouchHelper) reports the row as dismissed
        (likes.adapter as ForumMsgAdapter).listener!!.onItemDismissed(0)
        // Dismissing the row only asks first; the delete is sent once the dialog's OK is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.action_ok))
        waitUntil("like deleted") { backend.store.forumMessages.none { it.id == like } }
        waitUntil("row removed") { likes.count() == 0 }
    }

    /** The double-tunnel and auto-open switches each change their own game setting. */
    @Test
    fun gameSwitchesChangeTheirOwnSetting() {
        start()
        openMineTab()
        val settings = open<SettingActivity>(main, R.id.layout_setting)
        // The game setting service is looked up through ARouter at the same path the app uses, so
        // the test reads the very settings the switches change.
        val game = ARouter.getInstance().build("/game/setting").navigation() as IGameSettingService

        // The double-tunnel switch turns notify off and must leave boost on; the auto-open switch
        // then turns boost off.
        tap(settings.findViewById<View>(R.id.setting_double_tunnel).findViewById(R.id.setting_switch))
        assertFalse(game.isNotifyEnabled())
        assertTrue(game.isBoostEnabled())
        tap(settings.findViewById<View>(R.id.setting_auto_open_game).findViewById(R.id.setting_switch))
        assertFalse(game.isBoostEnabled())
    }

    /** A poster share from a page's script (any type but 2): the poster is drawn and shown for saving. */
    @Test
    fun posterShareFromAPage() {
        start()
        openMineTab()
        val help = open<WebActivity>(main, R.id.setting_mine_appeal)
        val bridge = shadowOf(help.findViewById<WebView>(R.id.web)).getJavascriptInterface("android") as WebShareBridge
        // The background is a 300 by 400 solid PNG as a data URI; the rect at x 100, y 250 with
        // size 120 ends at 220 and 370, inside it.
        val background = "data:image/png;base64," + Base64.getEncoder().encodeToString(Png.solid(300, 400, 0xf0e0c0))
        val bean = """{"type": 1, "text": "${backend.baseUrl}web/invite.html", "icon": "", "background": "$background", "rect": {"x": 100, "y": 250, "size": 120}}"""

        // The bridge is called from another thread and joined, as the page's script calls it off
        // the main thread.
        thread { bridge.share(bean) }.join()
        waitUntil("poster dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val poster = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.iv_poster)
        // A BitmapDrawable in the poster view shows that the poster was drawn, not just that the
        // dialog opened.
        assertTrue(poster.drawable is android.graphics.drawable.BitmapDrawable)
    }
}
