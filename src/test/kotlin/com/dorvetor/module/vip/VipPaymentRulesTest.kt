package com.dorvetor.module.vip

import account.AccountManager
import android.content.pm.PackageInfo
import android.view.View
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dorvetor.module.vip.ui.activity.PaySuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver

/** The rules a VIP purchase rests on: only the stand-in's paid state makes a payment count. */
@RunWith(RobolectricTestRunner::class)
class VipPaymentRulesTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
        driver.startToMain()
    }

    @After
    fun tearDown() {
        BillingClient.setTestPurchases("inapp", emptyList())
        backend.stop()
    }

    private fun accountId() = backend.accountIdOf(AccountManager.instance.token!!)!!

    private fun openedPaymentUrl(): String? = shadowOf(driver.app).nextStartedActivity?.dataString

    /** The device has the Alipay app (NowPay pays through it too). */
    private fun installAlipay() =
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })

    private fun string(id: Int, vararg args: Any) = driver.app.getString(id, *args)

    @Test
    fun unpaidOrderIsNeverReportedPaidUntilTheStandInHasItPaid() {
        installAlipay()
        Cashier(driver, backend).buy(0, "nowpay_app")
        assertTrue(driver.waitFor(30_000) { openedPaymentUrl() != null })
        val order = backend.ordersOf(accountId()).single()
        // Back from NowPay's page without paying: the loop check polls for 10 s, then offers a check by hand
        driver.leaveAndReturn()
        assertTrue(driver.waitFor(40_000) { AppDriver.dialog(string(R.string.vip_pay_hint_des)) != null })
        driver.tap(AppDriver.dialog(string(R.string.vip_pay_hint_des))!!.findViewById(R.id.btn_ok))
        // The server lists no paid order (5007): verification failed, with retry
        assertTrue(driver.waitFor(30_000) { AppDriver.dialog(string(R.string.vip_pay_verify_fail_code, "5007")) != null })
        assertNull(shadowOf(driver.app).peekNextStartedActivity())
        assertFalse(AccountManager.instance.userInfo!!.is_vip)
        assertEquals(1, backend.store.orders[order]!!.status)

        // Paid at the stand-in now: the retry finds it and the success page opens
        assertTrue(backend.payOrder(order))
        driver.tap(AppDriver.dialog(R.id.btn_retry)!!.findViewById(R.id.btn_retry))
        driver.follow(30_000) { driver.current() is PaySuccessActivity }
        assertEquals(order, (driver.current() as PaySuccessActivity).intent.getStringExtra("payment_id"))
    }

    @Test
    fun paymentsThatDoNotGoThroughLeaveTheOrderUnpaid() {
        installAlipay()
        val cashier = Cashier(driver, backend)
        // Alipay: the order is made, the user cancels in Alipay
        cashier.buy(0, "alipay")
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(string(R.string.vip_pay_cancel)) })
        val order = backend.ordersOf(accountId()).single()
        // Back in the app no payment is checked: none is under way
        driver.leaveAndReturn()
        assertFalse(driver.waitFor(3_000) { AppDriver.dialog(string(R.string.vip_confirm_transaction)) != null })

        // WeChat is not on the device: no order
        cashier.buy(0, "wechat")
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(string(R.string.vip_wechat_not_install)) })
        // Google Play knows no such product: no order
        cashier.buy(0, "google_play")
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(string(R.string.vip_google_pay_exception2)) })

        assertEquals(listOf(order), backend.ordersOf(accountId()))
        assertEquals(1, backend.store.orders[order]!!.status)
        assertFalse(backend.accountOf(accountId())!!.vipExpire > 0)
    }

    @Test
    fun restoreCountsOnlyPurchasesTheStandInVerifies() {
        val cashier = Cashier(driver, backend)
        // A purchase the server never saw is refused: restore fails (SERVICE_FAILED, 4)
        BillingClient.setTestPurchases("inapp", listOf(purchase("unknown-token")))
        cashier.bridge.execute("repair", "")
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(string(R.string.vip_restore_failed, 4)) })
        assertTrue(backend.ordersOf(accountId()).isEmpty())

        // One the server verifies pays an order at the stand-in, and is consumed
        backend.addPlayPurchase("play-token-1", "vip_month")
        BillingClient.setTestPurchases("inapp", listOf(purchase("play-token-1")))
        cashier.bridge.execute("repair", "")
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(string(R.string.vip_restore_success)) })
        val order = backend.ordersOf(accountId()).single()
        assertEquals(3, backend.store.orders[order]!!.status)
        assertTrue(backend.accountOf(accountId())!!.vipExpire > backend.store.now())
        cashier.bridge.execute("repair", "")
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(string(R.string.vip_no_purchases_restore)) })
    }

    private fun purchase(token: String) = Purchase(
        """{"packageName":"${driver.app.packageName}","productId":"vip_month","purchaseToken":"$token","purchaseState":0,"acknowledged":false}""",
        "signature"
    )
}
