/*
 * Runs checkout for the PayChannel values (app SDK, QR link, H5 page and Google Play billing) and
 * reports each stage to one PayListener. pay creates a server order, keeps it in orderData and
 * hands its parameters to a channel in dispatchPay. Channel callbacks then set payStarted,
 * callbackEnabled and timeoutJob; startLoopCheck reads these to poll the server for the order's
 * paid state, and checkPayStatus makes a single query. Google Play purchases come through
 * BillingManager, get verified by the server in verifyPurchase, and are then acknowledged or
 * consumed. attach has to run before paying so channel callbacks reach this object.
 */
package app.billing2

import account.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.alipay.AlipayCallback
import app.billing.BillingCode
import app.billing.BillingListener
import app.billing.BillingManager
import app.channel.AnalyticsTracker
import app.game.data.PayRepository
import app.log.LogFileManager
import app.net.result.ApiResult
import app.net.result.ErrorInfo
import app.order.OrderCheckModel
import app.order.OrderModel
import app.order.PayChannel
import app.order.OrderStatus
import app.pay.PayDelegate
import app.util2.DateFormatter
import app.util3.Logger
import app.utils.CodeFormatter
import app.wechat.WechatPay
import app.wechat.WechatPayListener
import app.widget.LoadingDialogManager
import com.android.billingclient.api.Purchase
import com.lib.base.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import utils.Config

/**
 * Keeps the attached Activity in a field of the shared instance, and the StaticFieldLeak lint
 * warning is suppressed for that.
 */
@SuppressLint("StaticFieldLeak")
class PayManager : AlipayCallback, WechatPayListener, BillingListener {
    companion object {
        /**
         * 5004 and 5005 are the early null checks in checkPayStatus, 5009 is failed server
         * verification, and 5010 is failed order creation.
         */
        const val ERROR_CODE_5001 = 5001
        const val ERROR_CODE_5002 = 5002
        const val ERROR_CODE_5003 = 5003
        const val ERROR_PAY_TYPE_NULL = 5004
        const val ERROR_ORDER_NULL = 5005
        /**
         * 5006 to 5008 come only from checkPayStatus and 5001 and 5002 only from startLoopCheck;
         * 5003 comes from both, as the polling timeout and as the changed-state result.
         */
        const val ERROR_CODE_5006 = 5006
        const val ERROR_CODE_5007 = 5007
        const val ERROR_CODE_5008 = 5008
        const val ERROR_VERIFY_FAILED = 5009
        const val ERROR_CRATE_ORDER_FAILED = 5010

        /**
         * Read through timeout, this is the 10000 ms limit that startLoopCheck polls against.
         */
        private const val DEFAULT_TIMEOUT = 10000L
        /**
         * The SYNCHRONIZED mode means concurrent first reads build a single PayManager. The
         * constructor stays public, so other PayManager objects can still exist beside instance.
         */
        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PayManager()
        }
        val instance by instanceLazy
        val timeout: Long
            get() = DEFAULT_TIMEOUT
    }

    /**
     * Each of these function objects builds a new instance on every invoke, separate from the
     * lazily created fields that a PayManager holds.
     */
    object PurchaseHistoryFactory : () -> app.pay.PayManager {
        override fun invoke() = app.pay.PayManager()
    }

    object ClientFactory : () -> Config {
        override fun invoke() = Config()
    }

    object ConfigFactory : () -> PayDelegate {
        override fun invoke() = PayDelegate()
    }

    object ReceiverFactory : () -> PayRepository {
        override fun invoke() = PayRepository()
    }

    object BillingFactoryLambda : () -> PayManager {
        override fun invoke() = PayManager()
    }

    var listener: PayListener? = null
    /**
     * Coroutines launched here run on Dispatchers.Default and switch to Main with withContext
     * before any listener call that touches UI.
     */
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Gate for startLoopCheck. SDK channels set it 1100 ms after dispatch through scheduleTimeout,
     * while H5 and NOWPAY_APP channels set it at once. startLoopCheck clears it so that one paid
     * attempt polls once.
     */
    private var payStarted: Boolean = false
    /**
     * The last order created by pay; startLoopCheck, checkPayStatus, skuUpdateTask and
     * skuStatusTask read its paymentIdValue and productIdValue.
     */
    private var orderData: OrderModel? = null
    private val iapBilling: app.pay.PayManager by lazy { app.pay.PayManager() }
    private val billingHelper: PayDelegate by lazy { PayDelegate() }
    private val h5Pay: H5Pay by lazy { H5Pay() }
    /**
     * The channel of the last pay or payIapBilling call; every channel callback passes it back to
     * the listener.
     */
    private var payType: PayChannel? = null
    private val orderRepository: PayRepository by lazy { PayRepository() }
    private var activity: Activity? = null
    private var timeoutJob: Job? = null
    /**
     * Cleared by cancel and error callbacks and at the end of polling, so a running startLoopCheck
     * loop stops at its next check.
     */
    private var callbackEnabled = true

    /**
     * Clears the channel SDK state and drops the listener, so callbacks that arrive later notify
     * nobody; activity, orderData and payType are left as they are.
     */
    fun release() {
        WechatPay.instance.clear()
        iapBilling.release()
        billingHelper.release()
        BillingManager.instance.clearSku()
        listener = null
    }

    /**
     * Registers this object as the callback target of WechatPay, both pay delegates and
     * BillingManager, which routes their results into the override methods below.
     */
    fun attach(activity: Activity) {
        this.activity = activity
        WechatPay.instance.register(activity, this)
        iapBilling.attach(activity, this)
        billingHelper.attach(activity, this)
        BillingManager.instance.initialize(activity)
        BillingManager.instance.listener = this
    }

    /**
     * @param productId 商品ID
     * @param payType 支付方式
     */
    fun pay(
        activity: Activity,
        productId: String,
        payType: PayChannel,
        payTypeValue: String,
        subscribeType: String?,
        app5id: String? = null
    ) {
        // Logs and tracks the attempt before the order exists, so a failed order creation still
        // appears in analytics.
        LogFileManager.instance.logIo("pay ${payType.name}")
        AnalyticsTracker.logFirebaseEventWithParam("pay", "type", payType.key)
        this.payType = payType
        // The order request runs on the background scope; only the listener and channel calls move
        // to Main.
        scope.launch {
            delay(100L)
            when (val orderResult = orderRepository.payOrder(productId, payType, payTypeValue, subscribeType, app5id)) {
                is ApiResult.Success -> {
                    // Dismisses loading dialogs only on success; on failure the listener is told
                    // through onPayOrderFailed instead.
                    LoadingDialogManager.dismissAll()
                    // Kept so that startLoopCheck and checkPayStatus can query this order by
                    // paymentIdValue later.
                    this@PayManager.orderData = orderResult.data
                    withContext(Dispatchers.Main) {
                        dispatchPay(activity, payType, orderResult.data)
                    }
                }

                is ApiResult.Failure -> {
                    // The reason joins the channel key and the formatted error code with an
                    // underscore. ERROR_CRATE_ORDER_FAILED (5010) goes to CodeFormatter as its
                    // second argument.
                    val reason =
                        "${payType.key}_${CodeFormatter.formatCode(orderResult.error, ERROR_CRATE_ORDER_FAILED)}"
                    LogFileManager.instance.logIo("pay crate order failed $reason")
                    AnalyticsTracker.logFirebaseEventWithParam("pay_crate_order_failed", "reason", reason)
                    withContext(Dispatchers.Main) {
                        listener?.onPayOrderFailed(payType, orderResult.error)
                    }
                }
            }
        }
    }

    /**
     * Each branch reads the order field its channel needs and reports onPayCoreFailed(payType,
     * false) when that field is null or empty. The isException flag is true only when the
     * delegate's pay call throws. Channels not listed fall into the empty else, which makes no
     * call at all and sends the listener nothing.
     */
    fun dispatchPay(activity: Activity, payType: PayChannel, orderData: OrderModel) {
        AnalyticsTracker.logFirebaseEventWithParam("pay_core", "type", payType.key)
        when (payType) {
            PayChannel.WECHAT -> {
                val param = orderData.paymentParamsValue
                if (param.isNullOrEmpty()) {
                    LogFileManager.instance.logIo("core params null")
                    listener?.onPayCoreFailed(payType, false)
                    return
                }
                LogFileManager.instance.logIo("core-${payType.name}-$param")
                WechatPay.instance.pay(activity, param)
                // The WeChat SDK answers through onSuccess, onWxCancel or onError. scheduleTimeout
                // marks the payment started after 1100 ms unless one of the cancel or error
                // callbacks cancels the job first.
                scheduleTimeout()
            }

            PayChannel.ALIPAY, PayChannel.ALIPAY_NATIVE_3, PayChannel.ALIPAY_SUBS -> {
                // Subscription orders open the order's qrCodeValue as a VIEW intent, so whatever
                // app handles that URI takes over. One-time orders go to the in-app delegate with
                // paymentParamsValue.
                if (orderData.isSubscribedValue) {
                    val qrCode = orderData.qrCodeValue
                    if (qrCode.isNullOrEmpty()) {
                        listener?.onPayCoreFailed(payType, false)
                        return
                    }
                    val alipayUri = Uri.parse(qrCode)
                    val alipayIntent = Intent(Intent.ACTION_VIEW, alipayUri)
                    LogFileManager.instance.logIo("core-${payType.name}-$qrCode")
                    activity.startActivity(alipayIntent)
                    scheduleTimeout()
                } else {
                    val param = orderData.paymentParamsValue
                    if (param.isNullOrEmpty()) {
                        listener?.onPayCoreFailed(payType, false)
                        return
                    }
                    try {
                        LogFileManager.instance.logIo("core-${payType.name}-$param")
                        iapBilling.pay(activity, param)
                        scheduleTimeout()
                    } catch (e: Exception) {
                        listener?.onPayCoreFailed(payType, true)
                    }
                }
            }

            PayChannel.PAYPAL, PayChannel.PAYPAL_SUB -> {
                val url = orderData.paymentUrlValue
                if (url.isNullOrEmpty()) {
                    listener?.onPayCoreFailed(payType, false)
                    return
                }
                LogFileManager.instance.logIo("core-${payType.name}-$url")
                h5Pay.pay(activity, url)
                // H5 pages set payStarted at once with no timeout job, so startLoopCheck polls
                // even if the page is closed without paying.
                payStarted = true
            }

            PayChannel.NOWPAY_APP -> {
                val param = orderData.paymentParamsValue
                if (param.isNullOrEmpty()) {
                    listener?.onPayCoreFailed(payType, false)
                    return
                }
                try {
                    LogFileManager.instance.logIo("core-${payType.name}-$param")
                    billingHelper.pay(activity, param)
                    // Set only when billingHelper.pay returns without throwing.
                    payStarted = true
                } catch (e: Exception) {
                    listener?.onPayCoreFailed(payType, true)
                }
            }

            PayChannel.ALIPAY_H5 -> {
                val url = orderData.paymentUrlValue
                if (url.isNullOrEmpty()) {
                    listener?.onPayCoreFailed(payType, false)
                    return
                }
                LogFileManager.instance.logIo("core-${payType.name}-$url")
                h5Pay.pay(activity, url)
                payStarted = true
            }

            PayChannel.WECHAT_H5 -> {
                val url = orderData.paymentUrlValue
                if (url.isNullOrEmpty()) {
                    listener?.onPayCoreFailed(payType, false)
                    return
                }
                val token = AccountManager.instance.token.orEmpty()
                // The H5 URL gets the order, user and device fields appended as a query string.
                // For url "u" and paymentId "p", the result starts
                // "u?qrCode=…&paymentId=p&token=…". deviceModel joins Build.BRAND and Build.MODEL
                // with "|".
                val param = "$url?qrCode=${orderData.qrCodeValue}&paymentId=${orderData.paymentIdValue}" +
                        "&token=$token&platform=android" +
                        "&deviceId=${BaseApp.app.uuid()}" +
                        "&deviceModel=${Build.BRAND}|${Build.MODEL}" +
                        "&productName=${orderData.productNameValue}"
                // The user token is kept out of the log
                LogFileManager.instance.logIo("core-${payType.name}-$url")
                h5Pay.pay(activity, param)
                payStarted = true
            }

            else -> {}
        }
    }

    // IAP支付
    fun payIapBilling(activity: Activity, payType: PayChannel, productId: String, isSubs: Boolean) {
        LogFileManager.instance.logIo("iap billing pay")
        AnalyticsTracker.logEvent("iap_billing_pay")
        this.payType = payType
        scope.launch {
            BillingManager.instance.launchBillingFlow(activity, productId, isSubs)
        }
    }

    // IAP验证
    private suspend fun verifyPurchase(
        purchase: Purchase,
        isSubscription: Boolean = true,
        isRestore: Boolean = false
    ): Triple<String?, Boolean, ErrorInfo?> {
        val packageName = purchase.packageName
        // Only the first SKU of the purchase is sent for verification.
        val skuId = purchase.skus.first()
        val purchaseToken = purchase.purchaseToken
        // The server checks the package name, SKU and purchase token. On success the purchase is
        // acknowledged or consumed before the Triple is returned, so an unverified purchase is
        // never finalised here.
        return when (val result = orderRepository.fetchPayUrl(packageName, skuId, purchaseToken)) {
            is ApiResult.Success -> {
                LogFileManager.instance.logIo("iap server verify success: $isRestore")
                AnalyticsTracker.logEvent(
                    if (isRestore) "iap_server_restore_verify_suc" else "iap_server_verify_suc"
                )
                Logger.log("TAG_GP_P", "服务验证成功")
                checkGpProduct(purchase, isSubscription)
                // The Triple holds the server's data string, the verified flag and the error;
                // exactly one of data and error is filled in.
                Triple(result.data, true, null)
            }

            is ApiResult.Failure -> {
                LogFileManager.instance.logIo("iap server verify failed: $isRestore-${result.error}")
                AnalyticsTracker.logError(
                    if (isRestore) "iap_server_restore_verify_failed" else "iap_server_verify_failed", result.error
                )
                Triple(null, false, result.error)
            }
        }
    }

    /**
     * After a connection check, queries owned subscriptions and in-app purchases and passes each
     * valid one on for verification. A failed connection reports QueryPurchasesFailed and a
     * billing client that is not ready reports ServiceDisconnected.
     */
    fun registerBillingCallback() {
        BillingManager.instance.ensureConnected { isConnected ->
            if (!isConnected) {
                scope.launch(Dispatchers.Main) {
                    listener?.onPayStateChanged(BillingCode.QueryPurchasesFailed)
                }
            } else {
                scope.launch {
                    val (isReady, _) = BillingManager.instance.checkReady()
                    if (!isReady) {
                        scope.launch(Dispatchers.Main) {
                            listener?.onPayStateChanged(BillingCode.ServiceDisconnected)
                        }
                        return@launch
                    }
                    val subscriptions = BillingManager.instance.queryPurchases(true)
                    val inApps = BillingManager.instance.queryPurchases(false)
                    // The restore flag given to checkPurchases is true only when no non-empty
                    // token is available, that is, when the user is logged out or has no token.
                    var token: String? = null
                    if (AccountManager.instance.isLoggedIn()) {
                        token = AccountManager.instance.token
                    }
                    val hasRestoreSubs =
                        if (token.isNullOrEmpty()) {
                            checkPurchases(subscriptions!!, true)
                        } else {
                            checkPurchases(subscriptions!!, false)
                        }
                    if (token.isNullOrEmpty()) {
                        checkPurchases(inApps!!, true)
                    } else {
                        checkPurchases(inApps!!, false)
                    }
                    // Only the subscription result triggers a user refresh; the in-app result is
                    // not used.
                    if (hasRestoreSubs) {
                        AccountManager.instance.fetchCurrentUser()
                    }
                }
            }
        }
    }

    /**
     * Waits 10 s, then runs the same purchase check without the restore flag. It refreshes the
     * current user when any purchase of either kind was handed off. A client that is not ready, or
     * a query with nothing to check, ends it silently.
     */
    fun checkSubscriptionStatus() {
        scope.launch {
            delay(10000L)
            val (isReady, _) = BillingManager.instance.checkReady()
            if (!isReady) return@launch
            val subsPurchases = BillingManager.instance.queryPurchases(true)
            val inAppPurchases = BillingManager.instance.queryPurchases(false)
            if (subsPurchases == null && inAppPurchases == null) return@launch
            if (subsPurchases?.isEmpty() == true && inAppPurchases?.isEmpty() == true) {
                return@launch
            }
            val hasValidSubs = checkPurchases(subsPurchases!!, false)
            val hasValidInApp = checkPurchases(inAppPurchases!!, false)
            if (hasValidSubs || hasValidInApp) {
                AccountManager.instance.fetchCurrentUser()
            }
        }
    }

    fun purchase(activity: Activity, productId: String, isSubscription: Boolean) {
        // Runs on a fresh Main scope that is not tied to scope, so release does not stop it.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500L)
            BillingManager.instance.launchPurchase(activity, productId, isSubscription)
        }
    }

    /**
     * Restores Google Play purchases once ensureConnected reports connected, and reports the
     * outcome with onRestoreFailed (SUCCESS included). A purchase counts only when the server
     * verifies it (order/gp); subscriptions are then acknowledged and one-time products consumed.
     */
    fun restorePurchases(connected: Boolean) {
        if (!connected) {
            CoroutineScope(Dispatchers.Main).launch {
                listener?.onRestoreFailed(OrderStatus.BILLING_CONNECTION_FAILED)
            }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            delay(500L)

            // 分别查询订阅 (true) 与内购 (false) 的已有购买
            val subsPurchases = BillingManager.instance.queryPurchases(true)
            val inAppPurchases = BillingManager.instance.queryPurchases(false)

            if (subsPurchases == null && inAppPurchases == null) {
                withContext(Dispatchers.Main) {
                    listener?.onRestoreFailed(OrderStatus.BILLING_FAILED)
                }
                return@launch
            }

            // When one list is null and the other is empty, neither early return matches. Both
            // checked flags then stay false and the result is SERVICE_FAILED. For example, subs
            // null with in-app empty gives SERVICE_FAILED rather than NO_PURCHASE.
            if (subsPurchases?.isEmpty() == true && inAppPurchases?.isEmpty() == true) {
                withContext(Dispatchers.Main) {
                    listener?.onRestoreFailed(OrderStatus.NO_PURCHASE)
                }
                return@launch
            }

            var subsChecked = false
            if (subsPurchases != null && subsPurchases.isNotEmpty()) {
                // Passing this launch's own scope makes the async verifications its children, so
                // the launch waits for all of them through awaitAll.
                subsChecked = purchaseCheckTask(this, subsPurchases, true)
            }

            var inAppChecked = false
            if (inAppPurchases != null && inAppPurchases.isNotEmpty()) {
                inAppChecked = purchaseCheckTask(this, inAppPurchases, false)
            }

            // 任意一类校验通过即视为成功
            if (!subsChecked && !inAppChecked) {
                withContext(Dispatchers.Main) {
                    listener?.onRestoreFailed(OrderStatus.SERVICE_FAILED)
                }
            } else {
                withContext(Dispatchers.Main) {
                    listener?.onRestoreFailed(OrderStatus.SUCCESS)
                }
            }
        }
    }

    /**
     * Returns true when at least one purchase was handed to handlePurchase, which happens for
     * valid consumables and valid purchases but not for invalid or pending ones. The value each
     * when branch produces is discarded, and only the flag counts. handlePurchase launches its own
     * coroutine, so true means the purchase was sent for verification, not that it was verified.
     * For example, [pending, valid] gives true.
     */
    private suspend fun checkPurchases(
        purchases: List<Purchase>,
        isRestore: Boolean
    ): Boolean {
        return withContext(Dispatchers.IO) {
            var hasInvalid = false
            purchases.forEach { purchase ->
                with(BillingManager.instance) {
                    when {
                        purchase.isInvalid() -> false
                        purchase.isPending() -> false
                        purchase.isValidGoogleConsumable() -> {
                            handlePurchase(purchase, isRestore)
                            hasInvalid = true
                            false
                        }

                        else -> {
                            val isValid = purchase.isValidGooglePurchase()
                            if (isValid) {
                                handlePurchase(purchase, isRestore)
                                hasInvalid = true
                            }
                            isValid
                        }
                    }
                }
            }
            hasInvalid
        }
    }

    // 主动轮询查询支付状态
    fun startLoopCheck() {
        // The 1300 ms wait outlasts the 1100 ms of scheduleTimeout, so an SDK payment that was not
        // cancelled already has payStarted set when it is read.
        scope.launch {
            delay(1300L)
            LogFileManager.instance.logIo("loop async check enter")
            if (!payStarted) return@launch
            LogFileManager.instance.logIo("loop async check start")
            // Clearing the flag here makes a second call return at the gate unless a callback sets
            // payStarted again.
            payStarted = false
            withContext(Dispatchers.Main) {
                disconnectNotifyTask()
            }
            // With no order to query, the caller gets 5001 with isLoop true.
            if (orderData == null) {
                withContext(Dispatchers.Main) {
                    connectedNotifyTask()
                }
                return@launch
            }
            // Set again just before the first wait, so a cancel or error callback during that
            // second stops the loop before the first query.
            callbackEnabled = true
            val startTime = System.currentTimeMillis()
            delay(1000L)
            if (!callbackEnabled) return@launch
            // Each round queries, waits 1000 ms, checks the time limit and the flag, then queries
            // again. With fast queries that is about ten checks in the 10000 ms limit. A failed
            // query counts as not paid and polling goes on.
            var result = queryAsyncResult(orderData!!.paymentIdValue)
            while (true) {
                if (result.first) {
                    withContext(Dispatchers.Main) {
                        // Reports 5002 with the order's ids and isLoop true.
                        skuStatusTask()
                    }
                    callbackEnabled = false
                    break
                }
                delay(1000L)
                // Polling ends with a failed order result (5003), carrying the error from the last
                // query, when DateFormatter.isWithin(startTime, timeout) returns false. The limit
                // is the 10000 ms timeout, counted from just before the first 1000 ms wait.
                if (!DateFormatter.isWithin(startTime, timeout)) {
                    // 返回支付结果
                    withContext(Dispatchers.Main) {
                        purchaseResultTask(result)
                    }
                    callbackEnabled = false
                    break
                }
                if (!callbackEnabled) break
                result = queryAsyncResult(orderData!!.paymentIdValue)
            }
        }
    }

    /**
     * Turns checkPaid into a pair of the paid flag and an error; a request failure reads as unpaid
     * and carries its ErrorInfo.
     */
    private suspend fun queryAsyncResult(paymentId: String): Pair<Boolean, ErrorInfo?> {
        return when (val resultData = orderRepository.checkPaid(paymentId)) {
            is ApiResult.Success -> {
                LogFileManager.instance.logIo("loop async check result success")
                Pair(resultData.data, null)
            }

            is ApiResult.Failure -> {
                LogFileManager.instance.logIo("loop async check result failed:${resultData.error}")
                Pair(false, resultData.error)
            }
        }
    }

    /**
     * Tells the listener OK on Main first and then verifies only the first purchase of the list.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>, isRestore: Boolean) {
        AnalyticsTracker.logEvent("iap_billing_suc")
        scope.launch {
            withContext(Dispatchers.Main) {
                listener?.onPayStateChanged(BillingCode.OK)
            }
            handlePurchase(purchases.first(), isRestore)
        }
    }

    override fun onPending() {
        // A pending result counts as started, so startLoopCheck will poll the server for the final
        // state.
        payStarted = true
        listener?.onPayPending(payType)
    }

    override fun onCancel() {
        Logger.log("TAG_PAY_TEST", "支付宝取消支付")
        // Cancelling timeoutJob stops it from setting payStarted back to true 1100 ms after
        // dispatch.
        payStarted = false
        callbackEnabled = false
        timeoutJob?.cancel()
        timeoutJob = null
        listener?.onCanceled(payType)
    }

    override fun onError(code: String?, error: String?) {
        Logger.log("TAG_PAY_TEST", "wx error $code--$error")
        payStarted = false
        callbackEnabled = false
        timeoutJob?.cancel()
        timeoutJob = null
        listener?.onPayError(payType, code, error)
    }

    override fun onSuccess() {
        // The WeChat SDK's success sets payStarted and reports pending, not success; the paid
        // state is confirmed only by the server polling in startLoopCheck.
        payStarted = true
        Logger.log("TAG_PAY_TEST", "微信支付成功")
        listener?.onPayPending(payType)
    }

    override fun onWxCancel() {
        Logger.log("TAG_PAY_TEST", "微信取消支付")
        payStarted = false
        callbackEnabled = false
        timeoutJob?.cancel()
        timeoutJob = null
        listener?.onCanceled(payType)
    }

    /**
     * Unlike onError, this leaves callbackEnabled as it is, so a poll that is already running
     * continues.
     */
    override fun onH5Error(code: String?, error: String?) {
        payStarted = false
        timeoutJob?.cancel()
        timeoutJob = null
        listener?.onPayError(payType, code, error)
    }

    /**
     * The int value is not passed on; only the BillingCode reaches the listener.
     */
    override fun onBillingResult(code: BillingCode, value: Int) {
        scope.launch(Dispatchers.Main) {
            listener?.onPayStateChanged(code)
        }
    }

    override fun onBillingConnected() {
        scope.launch {
            delay(500L)
            // Calls the shared instance rather than this object, so the check runs on instance
            // even when this is another PayManager.
            instance.checkSubscriptionStatus()
        }
    }

    /**
     * Needs an attached activity and a non-empty token. The token is passed as the product id of
     * the billing flow, and a missing one reports Failed.
     */
    override fun onBillingSku(isSuccess: Boolean, token: String?, isSubscribe: Boolean) {
        val currentActivity = activity
        if (currentActivity == null || token.isNullOrEmpty()) {
            scope.launch(Dispatchers.Main) {
                listener?.onPayStateChanged(BillingCode.Failed)
            }
            return
        }
        scope.launch {
            BillingManager.instance.launchBillingFlow(currentActivity, token, isSubscribe)
        }
    }

    /**
     * payType and orderData are checked here and checked again on Main after the 500 ms delay and
     * the network query, because callbacks can change them meanwhile. Codes: 5004 or 5005 before
     * the query; 5006 with the order's ids when the server lists it paid (a subscription also
     * needs its SKU details); 5007 when the server lists no paid order; 5008 when the query fails;
     * for a subscription without cached SKU details, 5006 without ids when the billing connection
     * fails and 5007 when the subscription SKU query fails; 5003 when payType or orderData changed.
     */
    fun checkPayStatus() {
        // onTransactionComplete fires first, even when one of the null checks below returns at
        // once.
        listener?.onTransactionComplete()
        if (payType == null) {
            Logger.log("TAG_PAY_STEP", "支付类型是null")
            listener?.onOrderResult(false, false, null, null, null, ERROR_PAY_TYPE_NULL)
            return
        }
        if (orderData == null) {
            Logger.log("TAG_PAY_STEP", "订单信息是null")
            listener?.onOrderResult(false, false, null, null, null, ERROR_ORDER_NULL)
            return
        }
        scope.launch {
            delay(500L)
            // payType and orderData are read again after the 500 ms delay.
            when (val resultData =
                orderRepository.queryOrders(payType!!.code.toString(), orderData!!.paymentIdValue, orderData!!.productIdValue)) {
                is ApiResult.Success -> {
                    val hasOrders = resultData.data.isNotEmpty()
                    if (hasOrders) {
                        withContext(Dispatchers.Main) {
                            val pType = payType
                            if (pType == null) {
                                listener?.onOrderResult(false, false, null, null, null, ERROR_CODE_5003)
                                return@withContext
                            }
                            val order = orderData
                            if (order == null) {
                                listener?.onOrderResult(false, false, null, pType.key, null, ERROR_CODE_5003)
                                return@withContext
                            }
                            // A non-subscription order ends here: the server lists it paid.
                            if (!order.isSubscribedValue) {
                                skuUpdateTask()
                                return@withContext
                            }
                            // The loading dialog is shown here and is not dismissed anywhere in
                            // this method.
                            LoadingDialogManager.showLoading(activity)
                            // The second argument true makes this a subscription SKU lookup. A
                            // non-null result gives the 5006 success right away.
                            val skuDetails = BillingManager.instance.querySkuDetail(order.productIdValue, true)
                            if (skuDetails == null) {
                                // Without cached details, the callbacks below read payType again
                                // when they run, so the key they report can differ from pType.
                                BillingManager.instance.ensureConnected { isConnected ->
                                    if (!isConnected) {
                                        scope.launch(Dispatchers.Main) {
                                            listener?.onOrderResult(
                                                true,
                                                false,
                                                null,
                                                payType?.key,
                                                ErrorInfo(errorCode = BillingCode.ServiceDisconnected.code, message = "Connect Failed"),
                                                ERROR_CODE_5006
                                            )
                                        }
                                        return@ensureConnected
                                    }
                                    scope.launch {
                                        BillingManager.instance.querySubscriptionSku { success, _ ->
                                            scope.launch(Dispatchers.Main) {
                                                if (!success) {
                                                    listener?.onOrderResult(
                                                        true,
                                                        false,
                                                        null,
                                                        payType?.key,
                                                        ErrorInfo(errorCode = ERROR_CODE_5007, message = "Inner Error"),
                                                        ERROR_CODE_5007
                                                    )
                                                } else {
                                                    skuUpdateTask()
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                skuUpdateTask()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            errorUpdateTask()
                        }
                    }
                }

                is ApiResult.Failure -> {
                    withContext(Dispatchers.Main) {
                        productsUpdateTask(resultData)
                    }
                }
            }
        }
    }

    /**
     * Sets payStarted 1100 ms after an SDK dispatch, unless a cancel or error callback cancels the
     * job first. A second call replaces timeoutJob without cancelling the earlier job.
     */
    private fun scheduleTimeout() {
        timeoutJob = scope.launch {
            delay(1100L)
            payStarted = true
            timeoutJob = null
        }
    }

    /**
     * Runs on Main and suspends through the server verification. Success passes the server's data
     * string to onPaymentSuccess; failure passes the purchase and error to onTransactionFailed
     * with 5009.
     */
    fun handlePurchase(purchase: Purchase, isSubscription: Boolean = true, isRestore: Boolean = false) {
        scope.launch(Dispatchers.Main) {
            val (token, isSuccess, error) = verifyPurchase(purchase, isSubscription, isRestore)
            if (isSuccess) {
                listener?.onPaymentSuccess(token)
            } else {
                listener?.onTransactionFailed(purchase, isSubscription, error, ERROR_VERIFY_FAILED)
            }
        }
    }

    /**
     * The consume or acknowledge result is only logged; a failure here does not change the
     * verified result of verifyPurchase.
     */
    private suspend fun checkGpProduct(purchase: Purchase, isSubscription: Boolean) {
        Logger.log("TAG_GP_P", "确认GP商品" + "-${isSubscription}")
        if (!isSubscription) {
            val suc = BillingManager.instance.consumePurchase(purchase)
            Logger.log("TAG_GP_P", "确认GP商品非订阅" + "-${suc}")
        } else {
            val suc = BillingManager.instance.acknowledgePurchase(purchase)
            Logger.log("TAG_GP_P", "确认GP商品订阅" + "-${suc}")
        }
    }

    /**
     * Always verifies as a restore. forceConsume is passed on as isSubscription, so true leads to
     * acknowledgePurchase and false to consumePurchase.
     */
    private suspend fun purchaseVerifyTask(purchase: Purchase, forceConsume: Boolean) = verifyPurchase(purchase, forceConsume, true)

    private suspend fun productsUpdateTask(result: ApiResult<List<OrderCheckModel>>) {
        // The cast holds because checkPayStatus calls this only from its Failure branch.
        listener?.onOrderResult(false, false, null, null, (result as ApiResult.Failure).error, ERROR_CODE_5008)
    }

    /**
     * The last query's ErrorInfo, possibly null, goes out as status with 5003 and isLoop true.
     */
    private suspend fun purchaseResultTask(results: Pair<Boolean, ErrorInfo?>) {
        listener?.onOrderResult(
            isLoop = true,
            isSuccess = false,
            paymentId = null,
            productId = null,
            status = results.second,
            responseCode = ERROR_CODE_5003
        )
    }

    private suspend fun skuUpdateTask() {
        // Reads orderData when it runs, so the ids are those of the current order.
        listener?.onOrderResult(false, true, orderData!!.paymentIdValue, orderData!!.productIdValue, null, ERROR_CODE_5006)
    }

    private suspend fun purchaseCheckTask(scope: CoroutineScope, purchases: List<Purchase>, forceConsume: Boolean): Boolean {
        // verifies all purchases concurrently; true if any of them reports success
        val awaitAll = purchases.map {
            scope.async { purchaseVerifyTask(it, forceConsume) }
        }.awaitAll()
        // True when any single verification passed. For example, results false, true, false give
        // true.
        return awaitAll.any { checkTask -> checkTask.second }
    }

    private suspend fun delayedReset() {
        // Resets the billing manager only after a fixed 5000 ms wait.
        delay(5000)
        BillingManager.instance.reset()
    }

    private suspend fun disconnectNotifyTask() {
        listener?.onTransactionComplete()
    }

    private suspend fun connectedNotifyTask() {
        // Code 5001 with isLoop true: polling was gated open but there is no order to query.
        listener?.onOrderResult(true, false, null, null, null, ERROR_CODE_5001)
    }

    private suspend fun errorUpdateTask() {
        // Code 5007 with isLoop false: the query succeeded but returned no paid orders.
        listener?.onOrderResult(false, false, null, null, null, ERROR_CODE_5007)
    }

    private suspend fun listenerNotifyTask() {
        listener?.onTransactionComplete()
    }

    private suspend fun skuStatusTask() {
        // Code 5002 with isLoop true: polling found the order paid.
        listener?.onOrderResult(true, true, orderData!!.paymentIdValue, orderData!!.productIdValue, null, ERROR_CODE_5002)
    }

    /**
     * Callbacks from this class are mostly posted on Main. onPending, onSuccess, the cancel and
     * error callbacks, and the early returns of checkPayStatus call straight through on the
     * caller's thread.
     */
    interface PayListener {
        /**
         * isException is true only when a channel delegate's pay call threw.
         */
        fun onPayCoreFailed(payType: PayChannel?, isException: Boolean = false)

        fun onPayError(payType: PayChannel?, code: String?, description: String?)

        fun onCanceled(payType: PayChannel?)

        fun onPaymentSuccess(token: String?)

        fun onPayStateChanged(state: BillingCode)

        fun onPayOrderFailed(payType: PayChannel?, error: ErrorInfo?)

        /**
         * Called both for a pending result and for the WeChat SDK's success, since the payment is
         * confirmed later by the server.
         */
        fun onPayPending(payType: PayChannel?)

        /**
         * Called at the start of checkPayStatus and when startLoopCheck begins polling.
         */
        fun onTransactionComplete()

        /**
         * isLoop is true for the results of startLoopCheck and false for those of checkPayStatus.
         * isSuccess is true when the server lists the order paid; paymentId and productId are
         * then the order's ids (a failure may carry the channel key as productId).
         */
        fun onOrderResult(
            isLoop: Boolean,
            isSuccess: Boolean,
            paymentId: String?,
            productId: String?,
            status: ErrorInfo?,
            responseCode: Int
        )

        fun onRestoreFailed(state: OrderStatus)

        /**
         * errorCode is always ERROR_VERIFY_FAILED (5009), and error is the server's ErrorInfo from
         * verification.
         */
        fun onTransactionFailed(purchase: Purchase, isSubscription: Boolean, error: ErrorInfo?, errorCode: Int)
    }
}
