package com.xc.vpn.free.dorvetor.service

import account.AccountManager
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.prefs.KvStore
import backend.BackendServer
import com.dorvetor.module.mine.ui.activity.MessageNotifActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.ui.activity.FirebaseMsgActivity
import com.xc.vpn.free.dorvetor.ui.activity.SplActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver

/** The push entry and the push token upload: messages and tokens as the platform delivers them to FirebaseMsgService. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
    }

    @After
    fun tearDown() = backend.stop()

    private fun service() = Robolectric.buildService(FirebaseMsgService::class.java).create().get()

    /** A message with a notification part and [data], as FCM hands it to the service; then the user taps the notification. */
    private fun deliverAndTap(data: Map<String, String>) {
        val bundle = Bundle().apply {
            putString("from", "1234567890")
            putString("gcm.n.title", "Dorvetor")
            putString("gcm.n.body", "News for you")
            data.forEach { (key, value) -> putString(key, value) }
        }
        service().onMessageReceived(RemoteMessage(bundle))
        val notifications = shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals(R.drawable.ic_logo, notifications[0].smallIcon.resId)
        notifications[0].contentIntent.send()
        driver.startNext()
    }

    /** App running: the tap routes the message's tab in the main screen that is already there. */
    @Test
    fun pushClickOpensItsTabWhileTheAppRuns() {
        val main = driver.startToMain()
        driver.destroyFinished()
        deliverAndTap(mapOf("type" to "activity", "fragment" to "vip"))
        assertTrue(driver.current() is FirebaseMsgActivity && driver.current().isFinishing)
        driver.runFor(500)
        assertTrue(main.supportFragmentManager.findFragmentByTag("main_page_2")!!.isVisible)
        assertTrue(main.findViewById<android.view.View>(R.id.layout_tab_vip).isSelected)
    }

    /** App not running (every screen closed): the tap starts from the splash, and the main screen opens the message's page. */
    @Test
    fun pushClickOpensItsPageWhenTheAppIsNotRunning() {
        driver.startToMain()
        driver.leaveApp()
        val notice = Gson().toJson(mapOf("id" to "n1", "title" to "Maintenance", "content" to "Lines move tonight", "created_at" to 0))
        val route = Gson().toJson(mapOf("type" to "activity", "act_android" to MessageNotifActivity::class.java.name, "keys" to listOf("message")))
        deliverAndTap(mapOf("params" to route, "message" to notice))
        driver.follow(20_000) { driver.current() is MessageNotifActivity }
        assertEquals(listOf("FirebaseMsgActivity", "SplActivity", "MainActivity", "MessageNotifActivity"), driver.reached.takeLast(4))
        assertEquals(notice, driver.current().intent.getStringExtra("message"))
    }

    /** The start's push token waits for the guest token, then is uploaded; a new token is uploaded at once. */
    @Test
    fun pushTokenIsUploadedOnceAUserTokenExists() {
        driver.startToMain()
        val account = backend.accountIdOf(AccountManager.instance.token!!)!!
        val token = FirebaseMessaging.getInstance().token.result
        assertTrue(driver.waitFor { backend.pushTokensOf(account).first == token })
        assertNull(KvStore.getString("key_main_firebase_token"))
        service().onNewToken("rotated-token")
        assertTrue(driver.waitFor { backend.pushTokensOf(account).first == "rotated-token" })
    }
}
