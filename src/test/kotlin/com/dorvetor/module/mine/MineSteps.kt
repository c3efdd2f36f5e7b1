package com.dorvetor.module.mine

import account.AccountManager
import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.message.fragment.ForumMessageFragment
import app.message.fragment.MessageFragment
import com.dorvetor.module.mine.ui.activity.MessageActivity
import com.dorvetor.module.mine.ui.activity.MessageDetailActivity
import com.dorvetor.module.mine.ui.activity.SysMsgActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import org.junit.After
import org.junit.Before
import testing.AppDriver

/**
 * The user's steps on the Mine tab, shared by the Mine tests: the app's start with a guest account
 * at the backend stand-in, the tab, taps on screens and their lists.
 */
abstract class MineSteps {

    lateinit var backend: BackendServer
    lateinit var driver: AppDriver
    lateinit var main: MainActivity
    lateinit var accountId: String

    @Before
    fun startBackend() {
        backend = AppDriver.startBackend(0)
    }

    @After
    fun stopBackend() = backend.stop()

    /** From the launcher to the main screen; the guest account it got at the stand-in. */
    fun start() {
        driver = AppDriver(backend)
        main = driver.startToMain()
        accountId = backend.accountIdOf(AccountManager.instance.token!!)!!
    }

    fun openMineTab() = tap(main.findViewById(R.id.tab_mine))

    fun tap(view: View) = driver.tap(view)

    fun tap(activity: Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** Taps a view that opens the screen [T], and follows the app there. */
    inline fun <reified T : Activity> open(view: View): T {
        tap(view)
        driver.follow(15_000) { driver.current() is T }
        return driver.current() as? T ?: error("${T::class.simpleName} not reached: ${driver.reached}")
    }

    inline fun <reified T : Activity> open(activity: Activity, id: Int): T = open(activity.findViewById<View>(id))

    /** The user leaves the screen with the navigation bar's back arrow. */
    fun back(activity: Activity) {
        tap(activity, R.id.leftNavActionIv)
        driver.closeFinished()
    }

    fun list(activity: Activity, id: Int): RecyclerView = activity.findViewById(id)

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /** The row at [position], laid out as the user sees it. */
    fun RecyclerView.row(position: Int): View {
        driver.runFor(200)
        return findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position not shown (${count()} rows)")
    }

    fun waitUntil(what: String, millis: Long = 10_000, done: () -> Boolean) {
        if (!driver.waitFor(millis, done)) error("timed out: $what (screens: ${driver.reached})")
    }

    /** Taps the link of a notice's page (the HTML text's only link). */
    fun tapLink(detail: Activity) {
        val content = detail.findViewById<TextView>(R.id.content)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
    }

    /** The forum messages as the user reaches them: a notice whose webdata:// link routes to them. */
    fun openForumFromNotice(): MessageActivity {
        val link = """{"forum": {"type": "activity", "act_android": "${MessageActivity::class.java.name}"}}"""
        backend.addMessage(accountId, "Forum", "See <a href=\"webdata://forum\">your forum messages</a>", 1, link)
        val list = noticeList(open<SysMsgActivity>(main, R.id.setting_mine_notif))
        waitUntil("notice listed") { list.count() == 1 }
        val detail = open<MessageDetailActivity>(list.row(0))
        tapLink(detail)
        driver.follow(15_000) { driver.current() is MessageActivity }
        return driver.current() as MessageActivity
    }

    /** The notices' list (MessageFragment in the page's content area). */
    fun noticeList(notices: SysMsgActivity): RecyclerView =
        notices.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().requireView().findViewById(R.id.message_recyclerView)

    /** The list of one forum message tab (ACTION_REPLY or ACTION_LIKE). */
    fun forumList(forum: MessageActivity, type: Int): RecyclerView =
        forum.supportFragmentManager.fragments.filterIsInstance<ForumMessageFragment>().first { it.messageType == type }
            .requireView().findViewById(R.id.message_recyclerView)

    /** The red dot of a Mine tab entry (SettingVerticalItem). */
    fun dotShown(id: Int) = main.findViewById<View>(id).findViewById<View>(R.id.view_red_point).visibility == View.VISIBLE
}
