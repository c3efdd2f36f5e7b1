package com.dorvetor.module.vip

import account.AccountManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dorvetor.module.account.activity.LoginActivity
import com.dorvetor.module.mine.ui.activity.CouponActivity
import com.dorvetor.module.vip.ui.activity.OrderDetailActivity
import com.dorvetor.module.vip.ui.activity.PaySuccessActivity
import com.dorvetor.module.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver
import com.xc.vpn.free.dorvetor.R as AppR

/** The VIP tab's cashier, paying for an order, restoring purchases and the order list, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class VipJobsTest {

    private lateinit var backend: BackendServer
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        driver = AppDriver(backend)
        driver.startToMain()
    }

    @After
    fun tearDown() = backend.stop()

    private fun accountId() = backend.accountIdOf(AccountManager.instance.token!!)!!

    /** The browser the app opened for an order's payment_url, taken off the started activities. */
    private fun openedPaymentUrl(): String? = shadowOf(driver.app).nextStartedActivity?.dataString

    @Test
    fun cashierLoadsWithTokenAndPurchaseCreatesUnpaidOrder() {
        val cashier = Cashier(driver, backend)
        assertTrue(cashier.loadedUrl, cashier.loadedUrl.startsWith(
            "${backend.baseUrl}app-web-cashier/index.html#/?token=${AccountManager.instance.token}&"))
        // On the page's start the app injects the Google Play prices (none in the Play stand-in)
        assertEquals("window.googlePlayPrice={}", cashier.startScript)
        // initLocalData is answered with the injected data, ending in initLocalDataSuccess(currency)
        assertTrue(shadowOf(cashier.web).lastEvaluatedJavascript.startsWith("window.initLocalDataSuccess("))

        cashier.buy(0, "paypal")
        assertTrue(driver.waitFor(30_000) { backend.ordersOf(accountId()).isNotEmpty() })
        val order = backend.ordersOf(accountId()).single()
        assertTrue(driver.waitFor(30_000) { openedPaymentUrl()?.let { assertEquals("${backend.baseUrl}pay/$order", it) } != null })
        assertEquals(1, backend.store.orders[order]!!.status)
    }

    @Test
    fun cashierButtonsOpenLoginAndTerms() {
        val cashier = Cashier(driver, backend)
        // The page's "Log in" button: call('login', '')
        cashier.bridge.execute("login", "")
        driver.follow(30_000) { driver.current() is LoginActivity }
        assertTrue(driver.current() is LoginActivity)
        // The page's "Terms of service" button: call('open', '<page>')
        val terms = Regex("call\\('open', '([^']*)'\\)").find(cashier.page)!!.groupValues[1]
        cashier.bridge.execute("open", terms)
        driver.follow(30_000) { driver.current() is WebActivity }
        assertEquals(terms, driver.current().intent.getStringExtra("url"))
    }

    @Test
    fun paidOrderOpensSuccessPageAndMakesVip() {
        val cashier = Cashier(driver, backend)
        cashier.buy(1, "paypal")
        assertTrue(driver.waitFor(30_000) { openedPaymentUrl() != null })
        val order = backend.ordersOf(accountId()).single()
        // The user pays in the browser and comes back; the app's loop check finds the order paid
        driver.leaveAndReturn { assertTrue(backend.payOrder(order)) }
        driver.follow(30_000) { driver.current() is PaySuccessActivity }
        val success = driver.current() as PaySuccessActivity
        val info = success.findViewById<TextView>(R.id.payInfo)
        assertTrue(driver.waitFor(30_000) { info.text.contains(order) })
        assertEquals("VIP 1 year", success.findViewById<TextView>(R.id.money_tip).text.toString())
        assertTrue(driver.waitFor(30_000) { AccountManager.instance.userInfo?.is_vip == true })
        // The product gives a coupon: the page tells of it, and OK opens the coupons
        assertTrue(driver.waitFor(30_000) { AppDriver.dialog(R.id.tv_coupon_count)?.findViewById<TextView>(R.id.tv_coupon_count)?.text == "1" })
        driver.tap(AppDriver.dialog(R.id.tv_coupon_count)!!.findViewById(R.id.btn_ok))
        driver.follow(30_000) { driver.current() is CouponActivity }
        assertTrue(driver.current() is CouponActivity)
    }

    @Test
    fun restoreWithNoPurchaseReportsNothingToRestore() {
        val cashier = Cashier(driver, backend)
        // The page's "Restore purchases" button: call('repair', '')
        cashier.bridge.execute("repair", "")
        val text = driver.app.getString(R.string.vip_no_purchases_restore)
        assertTrue(driver.waitFor(30_000) { driver.windowTexts().contains(text) })
    }

    @Test
    fun orderListShowsOrdersAndPaysAnUnpaidOneAgain() {
        val cashier = Cashier(driver, backend)
        cashier.buy(0, "paypal")
        assertTrue(driver.waitFor(30_000) { openedPaymentUrl() != null })
        cashier.buy(1, "paypal")
        assertTrue(driver.waitFor(30_000) { openedPaymentUrl() != null })
        val (second, first) = backend.ordersOf(accountId()).let { it[1] to it[0] }
        assertTrue(backend.payOrder(first))

        // Mine tab, "orders"
        driver.tap(driver.current().findViewById(AppR.id.tab_mine))
        driver.tap(driver.current().findViewById(AppR.id.setting_mine_order))
        driver.follow(30_000) { driver.current() is OrderDetailActivity }
        assertTrue(driver.reached.toString(), driver.current() is OrderDetailActivity)
        val list = driver.current().findViewById<RecyclerView>(R.id.recycle_order)
        assertTrue(driver.waitFor(30_000) { list.adapter?.itemCount == 2 })
        // The unpaid second order (VIP 1 year) offers "pay now", which opens the payment dialog
        assertTrue(driver.waitFor(30_000) { (0..1).all { list.findViewHolderForAdapterPosition(it) != null } })
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val row = rows.single { it.findViewById<TextView>(R.id.order_name).text == "VIP 1 year" }
        assertEquals(driver.app.getString(R.string.vip_pay_now), row.findViewById<TextView>(R.id.order_op).text)
        assertEquals(driver.app.getString(R.string.vip_buy_again), rows.single { it != row }.findViewById<TextView>(R.id.order_op).text)
        driver.tap(row.findViewById(R.id.order_op))
        // The payment dialog lists the order's ways to pay; the user picks PayPal and pays
        assertTrue(driver.waitFor(30_000) { AppDriver.dialog(R.id.tv_pay) != null })
        val dialog = AppDriver.dialog(R.id.tv_pay)!!
        val types = dialog.findViewById<RecyclerView>(R.id.recycle_pay_style)
        assertTrue(driver.waitFor(30_000) { (0 until types.adapter!!.itemCount).all { types.findViewHolderForAdapterPosition(it) != null } })
        driver.tap((0 until types.adapter!!.itemCount).map { types.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tv_title).text == "PayPal" })
        driver.tap(dialog.findViewById(R.id.tv_pay))
        // The same unpaid order is paid again: its payment page opens, no new order
        assertTrue(driver.waitFor(30_000) { openedPaymentUrl()?.let { assertEquals("${backend.baseUrl}pay/$second", it) } != null })
        assertEquals(2, backend.ordersOf(accountId()).size)
        assertFalse(backend.store.orders[second]!!.status == 3)
    }
}
