package com.dorvetor.module.mine

import account.AccountManager
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.UpdateManager
import app.feed.DeviceViewModel
import app.log.LogFileManager
import app.paging2.PagedQueryRepository.PagingConfig
import app.prefs.KvStore
import com.dorvetor.module.mine.ui.activity.CouponActivity
import com.dorvetor.module.mine.ui.activity.CouponUseActivity
import com.dorvetor.module.mine.ui.activity.DeviceManagerActivity
import com.dorvetor.module.mine.ui.activity.MessageActivity
import com.dorvetor.module.mine.ui.activity.MessageDetailActivity
import com.dorvetor.module.mine.ui.activity.SettingActivity
import com.dorvetor.module.mine.ui.activity.SysMsgActivity
import com.dorvetor.module.web.WebActivity
import com.dorvetor.module.web.WebShareBridge
import com.flyco.tablayout.SlidingTabLayout
import com.lib.base.BaseApp
import com.xc.vpn.free.dorvetor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import net.lingala.zip4j.ZipFile
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MineJobsTest : MineSteps() {

    /** A coupon of the account is redeemed from its list (VIP time at the stand-in), then listed as used. */
    @Test
    fun redeemCouponThenSeeItUsed() {
        start()
        val code = backend.createCdk(days = 7, ownerId = accountId)
        openMineTab()
        waitUntil("coupon dot") { dotShown(R.id.setting_mine_coupon) }
        val coupons = open<CouponActivity>(main, R.id.setting_mine_coupon)
        val list = list(coupons, R.id.recycle_coupon)
        waitUntil("coupon listed") { list.count() == 1 }

        tap(list.row(0))
        tap(coupons, R.id.btn_cdk_activate)
        val account = backend.accountOf(accountId)!!
        waitUntil("VIP from the coupon") { account.vipExpire > 0 }
        assertEquals(7 * 86_400L, account.vipExpire - account.vipStart)
        waitUntil("profile fetched again") { AccountManager.instance.userInfo?.durationValue?.expireAt == account.vipExpire }
        waitUntil("row removed") { list.count() == 0 }

        val used = open<CouponUseActivity>(coupons, R.id.rightNavActionTv)
        val usedList = list(used, R.id.recycle_coupon)
        waitUntil("used coupon listed") { usedList.count() == 1 }
        assertTrue(backend.store.cdks[code]!!.status == 2)

        back(used)
        back(coupons)
        // Closing the coupons page tells the Mine tab how many are left
        waitUntil("coupon dot cleared") { !dotShown(R.id.setting_mine_coupon) }
    }

    /** The devices of the account, this one first; another is kicked out and its login ends. */
    @Test
    fun kickOutAnotherDevice() {
        start()
        val otherToken = backend.addDevice(accountId, "pc-7f31", platform = "pc", model = "Desktop")
        openMineTab()
        val devices = open<DeviceManagerActivity>(main, R.id.setting_mine_devices)
        val list = list(devices, R.id.recycle_devices)
        waitUntil("two devices") { list.count() == 2 }
        // This device comes first
        val shown = ViewModelProvider(devices)[DeviceViewModel::class.java].devices.value!!
        assertEquals(listOf(BaseApp.app.uuid(), "pc-7f31"), shown.map { it.deviceCode })

        tap(list.row(1).findViewById(R.id.kick_out_lin))
        waitUntil("row removed") { list.count() == 1 }
        assertEquals(null, backend.accountIdOf(otherToken))
        assertEquals(setOf(BaseApp.app.uuid()), backend.accountOf(accountId)!!.devices.keys)
    }

    /**
     * System notices are listed and read; a notice's webdata:// link opens the forum
     * messages (replies and likes, unread badges, read on open); a forum notice is deleted.
     */
    @Test
    fun readNoticesAndForumMessages() {
        start()
        val link = """{"forum": {"type": "activity", "act_android": "${MessageActivity::class.java.name}"}}"""
        val welcome = backend.addMessage(accountId, "Welcome", "See <a href=\"webdata://forum\">your forum messages</a>", 1, link).single()
        val notice = backend.addMessage(accountId, "Post removed", "A post of yours was removed.", 2).single()
        val reply = backend.addForumMessage(accountId, 2, "New reply", "Nice post", "ann")
        backend.addForumMessage(accountId, 3, "New like", "liked your post", "bob")
        openMineTab()
        waitUntil("notice dot") { dotShown(R.id.setting_mine_notif) }

        val list = noticeList(open<SysMsgActivity>(main, R.id.setting_mine_notif))
        waitUntil("two notices") { list.count() == 2 }
        val detail = open<MessageDetailActivity>(rowTitled(list, "Welcome"))
        waitUntil("notice read") { backend.store.messages.first { it.id == welcome }.status == 2 }

        // The link in the notice
        tapLink(detail)
        driver.follow(15_000) { driver.current() is MessageActivity }
        val forum = driver.current() as MessageActivity
        val tabs = forum.findViewById<SlidingTabLayout>(R.id.tab_layout_msg)
        waitUntil("unread badges") { tabs.getMsgView(0).text.toString() == "1" && tabs.getMsgView(1).text.toString() == "1" }
        val replies = forumList(forum, PagingConfig.ACTION_REPLY)
        waitUntil("reply listed") { replies.count() == 1 }
        tap(replies.row(0))
        waitUntil("reply read") { backend.store.forumMessages.first { it.id == reply }.status == 2 }
        assertEquals(android.view.View.GONE, tabs.getMsgView(0).visibility)
        back(forum)
        back(detail)

        // A forum notice (type 2) can be deleted from its page
        val second = open<MessageDetailActivity>(rowTitled(list, "Post removed"))
        tap(second, R.id.rightNavActionIv)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.action_ok))
        waitUntil("deleted at the stand-in") { backend.store.messages.none { it.id == notice } }
        driver.closeFinished()
        waitUntil("row removed") { list.count() == 1 }
    }

    /**
     * The update check says up to date, then offers the version the stand-in publishes;
     * user logs are switched on and shared as a zip.
     */
    @Test
    fun checkUpdateAndShareLogs() {
        start()
        openMineTab()
        val settings = open<SettingActivity>(main, R.id.layout_setting)

        tap(settings, R.id.setting_version)
        driver.runFor(1_500)
        assertFalse(UpdateManager.instance.updateAvailable)
        backend.publishVersion(BaseApp.app.versionCode() + 1, "9.1.0", "Faster lines", url = "${backend.baseUrl}missing.apk")
        tap(settings, R.id.setting_version)
        waitUntil("update dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<android.view.View>(R.id.tv_app_version_name) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("9.1.0", dialog.findViewById<TextView>(R.id.tv_app_version_name).text.toString())
        assertEquals("Faster lines", dialog.findViewById<TextView>(R.id.tv_upgrade_content).text.toString())
        // A download that fails offers the download again, not an install of the broken file
        val update = dialog.findViewById<TextView>(R.id.btn_update)
        tap(update)
        waitUntil("download failed") { update.visibility == android.view.View.VISIBLE }
        assertEquals(driver.app.getString(R.string.config_update), update.text.toString())
        tap(dialog.findViewById(R.id.iv_close))

        val logItem = settings.findViewById<android.view.View>(R.id.setting_user_log)
        tap(logItem.findViewById(R.id.setting_switch))
        assertTrue(KvStore.getBoolean("key_user_log_enable", false))
        // With logs on, the tunnel service records what it is told (as on a connect)
        LogFileManager.instance.logCoreIo("receiver start")
        tap(logItem.findViewById(R.id.btn_expand))
        waitUntil("share sheet") { shadowOf(driver.app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val shared = shadowOf(driver.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val zip = java.io.File(settings.cacheDir, uri.lastPathSegment!!)
        val entries = ZipFile(zip, LogFileManager.instance.productCode.toCharArray()).fileHeaders
        assertEquals(listOf("ioh.log" to true), entries.map { it.fileName to it.isEncrypted })
    }

    /**
     * The help and identify pages from the Mine tab and the privacy page from the settings
     * open in the app's WebView at the stand-in; the page's share button reaches the share board,
     * and a file input the user refuses the camera for is answered.
     */
    @Test
    fun openWebPagesAndShare() {
        start()
        openMineTab()
        val help = open<WebActivity>(main, R.id.setting_mine_appeal)
        val web = help.findViewById<WebView>(R.id.web)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(backend.baseUrl + "web/repair_order.html?token="))

        // The page's script calls the bridge on the WebView's own thread
        val bridge = shadowOf(web).getJavascriptInterface("android") as WebShareBridge
        val bean = """{"type": 2, "text": "${backend.baseUrl}web/repair_order.html", "copywriting": "Help", "content": "Help", "icon": "", "background": "", "rect": {"x": 0, "y": 0, "size": 0}}"""
        thread { bridge.share(bean) }.join()
        waitUntil("share board") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)
        val clipboard = help.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("${backend.baseUrl}web/repair_order.html", clipboard.primaryClip!!.getItemAt(0).text.toString())
        back(help)

        // Verify identity opens the stand-in's identify page with the user's token
        val identify = open<WebActivity>(main, R.id.setting_mine_identify)
        val identifyWeb = identify.findViewById<WebView>(R.id.web)
        assertEquals(backend.baseUrl + "web/identify.html?token=" + AccountManager.instance.token, shadowOf(identifyWeb).lastLoadedUrl)
        // The page's file input, and the user refuses the camera: the page gets its answer, no file
        val files = ArrayList<Array<Uri>?>()
        identifyWeb.webChromeClient!!.onShowFileChooser(identifyWeb, ValueCallback { files += it }, null)
        driver.runFor(300)
        shadowOf(identify).receiveResult(shadowOf(driver.app).nextStartedActivity, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CAMERA))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        driver.runFor(300)
        assertEquals(listOf<Array<Uri>?>(null), files)
        back(identify)

        val settings = open<SettingActivity>(main, R.id.layout_setting)
        val privacy = open<WebActivity>(settings, R.id.setting_privacy)
        assertNotNull(privacy)
        assertTrue(shadowOf(privacy.findViewById<WebView>(R.id.web)).lastLoadedUrl.startsWith(backend.baseUrl + "web/policy.html?"))
    }

    private fun rowTitled(list: androidx.recyclerview.widget.RecyclerView, title: String): android.view.View =
        (0 until list.count()).map { list.row(it) }.first { it.findViewById<TextView>(R.id.msg_title).text.toString() == title }
}
