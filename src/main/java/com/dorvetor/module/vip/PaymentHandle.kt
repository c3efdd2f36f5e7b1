/*
 * Connects one activity's lifecycle to the shared PayManager singleton and turns its payment
 * callbacks into log lines, analytics events, loading-dialog changes, toasts, dialogs and
 * navigation to PaySuccessActivity. onCreate registers this handler as the listener and attaches
 * the activity, and onDestroy releases PayManager. startPurchase sends an order either to in-app
 * billing or to PayManager.pay, and the outcome comes back through the PayListener overrides. Most
 * callbacks first dismiss every loading dialog and then show their own feedback. Retry buttons in
 * the dialogs call back into PayManager, so one purchase can pass through the same callbacks more
 * than once.
 */
package com.dorvetor.module.vip

import account.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingCode
import app.billing.BillingManager
import app.billing2.PayManager
import app.channel.AnalyticsTracker
import app.liveevent.LiveEventBridge
import app.log.LogFileManager
import app.net.result.ErrorInfo
import app.order.OrderStatus
import app.order.PayChannel
import app.order.PaymentPurchaseModel
import app.util2.AppUtils
import app.util2.DateFormatter
import app.util2.DimenUtils
import app.util3.Logger
import app.utils.CodeFormatter
import app.widget.LoadingDialogManager
import com.android.billingclient.api.Purchase
import com.dorvetor.module.vip.ui.activity.PaySuccessActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.base.BaseApp
import com.module.bridging.web.IDorreViaService
import dialog.DialogBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Nearly every UI step goes through the nullable activity. The dialog helpers return early when it
 * is null, and activity?.startActivity is skipped.
 */
class PaymentHandle(private val activity: Activity?)
    : DefaultLifecycleObserver, PayManager.PayListener {

    /**
     * Wall-clock milliseconds of the last onPause, read by onResume. It stays 0 until the first
     * pause.
     */
    private var pausedAt = 0L

    // guards against starting a second purchase while one is being set up
    private var purchasing = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The listener is set before the activity is attached. onResume puts this handler back as
        // listener only if PayManager has none.
        PayManager.instance.listener = this
        activity?.let { PayManager.instance.attach(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the shared PayManager when the owner is destroyed. After this, callbacks reach
        // this handler only if it registers again.
        PayManager.instance.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stamped before super so that onResume can measure how long the screen was away.
        pausedAt = System.currentTimeMillis()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // skip the check when resumed shortly after pausing
        if (!DateFormatter.isWithin(pausedAt, 1000)) {
            PayManager.instance.startLoopCheck()
            // An existing listener is kept, so a handler that registered later is not replaced.
            // This one is restored only if the slot is empty.
            if (PayManager.instance.listener == null) {
                PayManager.instance.listener = this
            }
        }
    }

    override fun onPayError(payMethod: PayChannel?, errorCode: String?, errorMsg: String?) {
        Logger.log(
            "TAG_PAY_STEP",
            "onPayFailed："
                    + payMethod
                    + "--"
                    + errorCode
        )
        // Joins the channel's payType and the error code with an underscore, for example payType P
        // with code 42 gives "P_42". A null channel or code becomes "unknown", so both missing
        // gives "unknown_unknown".
        val reason =
            "${payMethod?.payType ?: "unknown"}_${errorCode ?: "unknown"}"
        LogFileManager.instance.logIo("pay failed: $reason")
        AnalyticsTracker.logFirebaseEventWithParam(
            "pay_failed",
            "reason",
            reason
        )
        // Clears any spinner before the error dialog so the dialog is not left behind a loading
        // overlay.
        LoadingDialogManager.dismissAll()
        showPayErrorDialog(errorCode)
    }

    /**
     * Only logs and records the "pay_suc" event. It neither dismisses loading nor navigates,
     * because the success screen opens from onOrderResult or onPaymentSuccess.
     */
    override fun onPayPending(payMethod: PayChannel?) {
        AnalyticsTracker.logEvent("pay_suc")
        LogFileManager.instance.logIo("pay suc: ${payMethod?.name ?: "unknown"}")
        Logger.log(
            "TAG_PAY_STEP",
            "onPaySuccess--" + Thread.currentThread().name
        )
    }

    /**
     * CodeFormatter.formatName receives the same order-creation fallback string for both the log
     * line and the toast.
     */
    override fun onPayOrderFailed(payMethod: PayChannel?, errorInfo: ErrorInfo?) {
        Logger.log(
            "TAG_PAY_STEP",
            "onPayOrderFailed:" + payMethod.toString()
                    + "-" + CodeFormatter.formatName(
                errorInfo,
                BaseApp.appContext.getString(R.string.vip_order_create_failed)
            )
        )
        LoadingDialogManager.dismissAll()
        ToastUtils.showMessageToast(
            activity, CodeFormatter.formatName(
                errorInfo,
                BaseApp.appContext.getString(R.string.vip_order_create_failed)
            )
        )
    }

    /**
     * isPurchase picks which fallback message is combined with the channel's optional code. A null
     * channel reports "unknown" to analytics and passes a null code to the formatter.
     */
    override fun onPayCoreFailed(payMethod: PayChannel?, isPurchase: Boolean) {
        val reason = payMethod?.payType ?: "unknown"
        AnalyticsTracker.logFirebaseEventWithParam("pay_code_failed", "reason", reason)
        LoadingDialogManager.dismissAll()
        ToastUtils.showMessageToast(
            activity, CodeFormatter.formatOptionalCode(
                payMethod?.code,
                if (isPurchase) BaseApp.appContext.getString(R.string.vip_pay_exception)
                else BaseApp.appContext.getString(R.string.vip_google_pay_exception2)
            )
        )
    }

    override fun onPayStateChanged(state: BillingCode) {
        Logger.log("TAG_PAY", state.toString())
        // Every state, including Cancel and states that fall to the empty else branch, is recorded
        // as "iap_billing_failed" before the when chooses what the user sees.
        AnalyticsTracker.logFirebaseEventWithParam("iap_billing_failed", "reason", state.name)
        LogFileManager.instance.logIo("iap billing failed:${state.name}")
        LoadingDialogManager.dismissAll()
        when (state) {
            BillingCode.Failed -> {
                // The code shown is the enum's ordinal, meaning its position in BillingCode, not a
                // billing response code.
                showPayErrorDialog(state.ordinal.toString())
            }

            BillingCode.Cancel -> {
                ToastUtils.showIntMessageToast(activity, R.string.vip_pay_cancel)
            }

            BillingCode.SKU_QUERY_FAILED -> {
                ToastUtils.showIntMessageToast(activity, R.string.vip_google_pay_exception2)
            }

            BillingCode.ServiceUnavailable -> {
                // Uses the same message as ConnectionFailed. showBillingTips shows nothing if the
                // string lookup yields null or empty.
                showBillingTips(activity?.getString(R.string.vip_google_pay_exception1))
            }

            BillingCode.NotSupportSubs -> {
                showBillingTips(activity?.getString(R.string.vip_google_pay_exception3))
            }

            BillingCode.ConnectionFailed -> {
                showBillingTips(activity?.getString(R.string.vip_google_pay_exception1))
            }

            else -> {}
        }
    }

    /**
     * isLoop selects the analytics event names and, on failure, which dialog is offered. On
     * success it changes only the event name.
     */
    override fun onOrderResult(
        isLoop: Boolean,
        isSuccess: Boolean,
        paymentId: String?,
        productId: String?,
        status: ErrorInfo?,
        responseCode: Int
    ) {
        Logger.log(
            "TAG_PAY_STEP", "onOrderCheckResult："
                    + isLoop + "--"
                    + isSuccess + "--"
                    + CodeFormatter.formatName(status, "onOrderCheckResult")
        )
        LoadingDialogManager.dismissAll()
        if (isSuccess) {
            // The account refresh runs on a fresh MainScope dispatched to IO. Navigation below
            // does not wait for it, so the success screen can open before the user data is
            // updated.
            MainScope().launch(Dispatchers.IO) {
                AccountManager.instance.fetchCurrentUser()
            }
            if (isLoop) {
                AnalyticsTracker.logEvent("pay_verify_async_suc")
            } else {
                AnalyticsTracker.logEvent("pay_verify_suc")
            }
            val intent = Intent(activity, PaySuccessActivity::class.java).apply {
                putExtra("payment_id", paymentId)
                putExtra("product_id", productId)
            }
            activity?.startActivity(intent)
            // Posts a LiveEventBridge instance on the bus so observers elsewhere can react to the
            // completed payment.
            LiveEventBus.get(LiveEventBridge::class.java).post(LiveEventBridge())
        } else {
            // Combines the error status and the HTTP-style response code into one string, used for
            // the log, the analytics reason and the dialog text.
            val code = CodeFormatter.formatCode(status, responseCode)
            LogFileManager.instance.logIo(
                "check order failed: $isLoop - $code - ${status ?: "null"}"
            )
            if (isLoop) {
                AnalyticsTracker.logFirebaseEventWithParam(
                    "pay_verify_failed_async",
                    "reason",
                    code
                )
                // On the looped path, the user gets a dialog whose confirm button calls
                // checkPayStatus, and the result returns through this method again.
                showOrderCheckDialog()
            } else {
                AnalyticsTracker.logFirebaseEventWithParam(
                    "pay_verify_failed",
                    "reason",
                    code
                )
                // Retry calls checkPayStatus, so a later result also arrives here and can open the
                // success screen or this dialog again.
                showVerifyFailedDialog(CodeFormatter.formatCode(status, responseCode)) {
                    PayManager.instance.checkPayStatus()
                }
            }
        }
    }

    /**
     * Unlike onOrderResult, this passes only payment_id, adds no product_id and does not refresh
     * the current user.
     */
    override fun onPaymentSuccess(paymentId: String?) {
        LogFileManager.instance.logIo("iap_success")
        AnalyticsTracker.logEvent("iap_success")
        LoadingDialogManager.dismissAll()
        val intent = Intent(activity, PaySuccessActivity::class.java).apply {
            putExtra("payment_id", paymentId)
        }
        activity?.startActivity(intent)
        LiveEventBus.get(LiveEventBridge::class.java).post(LiveEventBridge())
    }

    override fun onTransactionFailed(purchase: Purchase, isLoop: Boolean, status: ErrorInfo?, responseCode: Int) {
        LogFileManager.instance.logIo(
            "iap service verify failed: ${status?.toString() ?: "null"}-$responseCode"
        )
        AnalyticsTracker.logEvent("iap_service_verify_failed")
        LoadingDialogManager.dismissAll()
        // Retry shows the confirm-transaction status loading and then resubmits the same Purchase
        // with the same isLoop flag. The loading stays up until a later callback dismisses it.
        showVerifyFailedDialog(CodeFormatter.formatCode(status, responseCode)) {
            LoadingDialogManager
                .showStatusLoading(
                    activity,
                    BaseApp.appContext.getString(R.string.vip_confirm_transaction)
                )
            PayManager.instance.handlePurchase(purchase, isLoop)
        }
    }

    override fun onCanceled(method: PayChannel?) {
        val reason = method?.payType ?: "unknown"
        LogFileManager.instance.logIo("pay cancel: ${method?.name ?: "unknown"}")
        AnalyticsTracker.logFirebaseEventWithParam("pay_cancel", "reason", reason)
        LoadingDialogManager.dismissAll()
        ToastUtils.showIntMessageToast(activity, R.string.vip_pay_cancel)
        Logger.log(
            "TAG_PAY_STEP",
            "onPayCancel:" + method + "--" + Thread.currentThread().name
        )
    }

    /**
     * Replaces whatever loading is shown with a status loading that carries the
     * confirm-transaction text while the order is checked.
     */
    override fun onTransactionComplete() {
        Logger.log("TAG_PAY_STEP", "onOrderCheckStart")
        LoadingDialogManager.dismissAll()
        LoadingDialogManager.showStatusLoading(
            activity,
            BaseApp.appContext.getString(R.string.vip_confirm_transaction)
        )
    }

    /**
     * Handles every restore outcome, including SUCCESS. Statuses not listed are ignored after the
     * loading dialog is dismissed.
     */
    override fun onRestoreFailed(status: OrderStatus) {
        LoadingDialogManager.dismissAll()
        when (status) {
            OrderStatus.SUCCESS -> {
                LogFileManager.instance.logIo("iap restore success")
                AnalyticsTracker.logEvent("iap_restore_success")
                ToastUtils.showIntMessageToast(activity, R.string.vip_restore_success, true)
            }

            OrderStatus.NO_PURCHASE -> {
                LogFileManager.instance.logIo("iap restore failed: ${status.name}")
                AnalyticsTracker.logFirebaseEventWithParam("iap_restore_failed", "reason", status.name)
                ToastUtils.showIntMessageToast(activity, R.string.vip_no_purchases_restore)
            }

            OrderStatus.BILLING_FAILED,
            OrderStatus.BILLING_CONNECTION_FAILED, OrderStatus.SERVICE_FAILED -> {
                LogFileManager.instance.logIo("iap restore failed: ${status.name}")
                AnalyticsTracker.logFirebaseEventWithParam("iap_restore_failed", "reason", status.name)
                ToastUtils.showMessageToast(
                    activity,
                    BaseApp.appContext.getString(R.string.vip_restore_failed, status.code)
                )
            }

            else -> {}
        }
    }

    /**
     * The Alipay-family channels check one package and the WeChat channels check another. Any
     * other channel, and null, counts as installed, so those channels are never blocked here.
     */
    fun isPayAppInstalled(payMethod: PayChannel?): Boolean {
        return when (payMethod) {
            PayChannel.NOWPAY_APP,
            PayChannel.ALIPAY, PayChannel.ALIPAY_H5,
            PayChannel.ALIPAY_NATIVE_3, PayChannel.ALIPAY_SUBS -> AppUtils.isAppInstalled(
                BaseApp.appContext, "com.eg.android.AlipayGphone"

            )

            PayChannel.WECHAT, PayChannel.WECHAT_H5 -> AppUtils.isAppInstalled(
                BaseApp.appContext, "com.tencent.mm"
            )

            else -> true
        }
    }

    /**
     * Exact, case-sensitive match of the string against each listed channel's payType, and the
     * first match wins. Null, an unknown string or a channel missing from this list gives null.
     */
    fun resolvePayMethod(payMethod: String?): PayChannel? {
        return listOf(
            PayChannel.NOWPAY_APP,
            PayChannel.ALIPAY,
            PayChannel.ALIPAY_H5,
            PayChannel.WECHAT,
            PayChannel.WECHAT_H5,
            PayChannel.PAYPAL,
            PayChannel.PAYPAL_SUB,
            PayChannel.GP,
            PayChannel.ALIPAY_SUBS,
            PayChannel.GP_SUBS,
            PayChannel.ALIPAY_NATIVE_3
        ).find { payMethod == it.payType }
    }

    /**
     * source is forwarded only on the non-billing path to PayManager.pay. The Google billing path
     * does not use it.
     */
    fun startPurchase(order: PaymentPurchaseModel, source: String? = null) {
        // Without an activity nothing can be shown or launched, so the flag is cleared and the
        // call ends.
        if (activity == null) {
            purchasing = false
            return
        }
        // The flag is cleared on every return path below, so it blocks only a nested call made
        // while this synchronous setup is still running.
        if (purchasing) return
        purchasing = true
        val paymentInfo = order.payment
        // A missing payment block and an unrecognised payType both end in the same "not supported"
        // toast.
        if (paymentInfo == null) {
            purchasing = false
            ToastUtils.showIntToast(activity, R.string.vip_purchase_failed, R.string.vip_fail_not_support_pay)
            return
        }
        val payChannel = resolvePayMethod(paymentInfo.payType)
        if (payChannel == null) {
            purchasing = false
            ToastUtils.showIntToast(activity, R.string.vip_purchase_failed, R.string.vip_fail_not_support_pay)
            return
        }
        // Google billing channels skip the app-installed check and use the Google product id and
        // iapParam instead of productId and payParam.
        if (payChannel == PayChannel.GP || payChannel == PayChannel.GP_SUBS) {
            LoadingDialogManager.showLoading(activity)
            PayManager.instance.payIapBilling(
                activity,
                payChannel,
                order.data.googleProductId,
                paymentInfo.iapParam
            )
            purchasing = false
            return
        }
        // Non-billing channels need their wallet app. If it is present, the loading spinner is
        // shown and PayManager.pay gets the product, channel, pay id, params and source.
        if (isPayAppInstalled(payChannel)) {
            LoadingDialogManager.showLoading(activity)
            PayManager.instance.pay(activity, order.data.productId, payChannel, paymentInfo.payId, paymentInfo.payParam, source)
        } else {
            // Only the Alipay-family channels listed here and WECHAT show a "not installed" toast.
            // Any other channel that fails the check returns without feedback.
            when (payChannel) {
                PayChannel.NOWPAY_APP, PayChannel.ALIPAY, PayChannel.ALIPAY_H5,
                PayChannel.ALIPAY_NATIVE_3 ->
                    ToastUtils.showIntToast(activity, R.string.vip_alipay_not_install, R.string.vip_pay_other)

                PayChannel.WECHAT ->
                    ToastUtils.showIntToast(activity, R.string.vip_wechat_not_install, R.string.vip_pay_other)

                else -> {}
            }
        }
        purchasing = false
    }

    /**
     * Shows loading, then asks BillingManager for a connection and passes what it supplies to
     * PayManager.restorePurchases. The outcome arrives in onRestoreFailed, which dismisses the
     * loading.
     */
    fun restorePurchases() {
        LoadingDialogManager.showLoading(activity)
        AnalyticsTracker.logEvent("iap_restore")
        BillingManager.instance.ensureConnected { PayManager.instance.restorePurchases(it) }
    }

    /**
     * Shows the text in a non-cancelable dialog 278 dp wide with a single OK button. A null
     * activity or an empty message shows nothing.
     */
    private fun showBillingTips(errMsg: String?) {
        if (activity == null || errMsg.isNullOrEmpty()) return
        DialogBuilder.Builder(activity)
            .setContentView(R.layout.dialog_vip_billing_tips)
            .setCancelable(false)
            .setSize(DimenUtils.dp2px(activity, 278).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setText(R.id.tv_content, errMsg)
            .setOnClickListener(R.id.btn_ok) { _, handler -> handler.dismiss() }
            .show()
    }

    /**
     * An empty msg uses the plain description. Otherwise the code is formatted into it, for
     * example state ordinals from onPayStateChanged.
     */
    fun showPayErrorDialog(msg: String?) {
        val act = activity ?: return
        val body = if (msg.isNullOrEmpty()) {
            act.getString(R.string.vip_pay_error_des)
        } else {
            act.getString(R.string.vip_pay_error_des_code, msg)
        }
        val dialog = DialogBuilder.Builder(act)
            .setContentView(R.layout.dialog_vip_pay_error)
            .setText(R.id.tv_delete_hint, body)
            .setOnClickListener(R.id.btn_cancel) { _, handler -> handler.dismiss() }
            .setOnClickListener(R.id.btn_ok) { _, handler ->
                (ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService)?.openWebAgreement(activity)
                handler.dismiss()
            }
            .setAnimStyle(com.lib.core.R.style.ani_alpha)
            .create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    /**
     * Non-cancelable prompt used after a failed looped check. Confirm asks PayManager to check the
     * status again.
     */
    fun showOrderCheckDialog() {
        val act = activity ?: return
        val dialog = DialogBuilder.Builder(act)
            .setContentView(R.layout.dialog_vip_order_check)
            .setCancelable(false)
            .setOnClickListener(R.id.btn_cancel) { _, handler -> handler.dismiss() }
            .setOnClickListener(R.id.btn_ok) { _, handler ->
                PayManager.instance.checkPayStatus()
                handler?.dismiss()
            }
            .create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    /**
     * Three-way dialog: cancel closes it, consult opens the web page through the same ARouter
     * route, and retry runs the caller's onRetry before closing.
     */
    fun showVerifyFailedDialog(msg: String?, onRetry: () -> Unit) {
        val act = activity ?: return
        val formatted = if (msg.isNullOrEmpty()) {
            act.getString(R.string.vip_pay_verify_fail)
        } else {
            act.getString(R.string.vip_pay_verify_fail_code, msg)
        }
        DialogBuilder.Builder(act)
            .setContentView(R.layout.dialog_iap_verify_failed)
            .setText(R.id.tv_content, formatted)
            .setCancelable(false)
            .setSize(DimenUtils.dp2px(act, 278).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener(R.id.btn_cancel) { _, handler -> handler.dismiss() }
            .setOnClickListener(R.id.btn_consult) { _, handler ->
                (ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService)?.openWebAgreement(activity)
                handler.dismiss()
            }
            .setOnClickListener(R.id.btn_retry) { _, handler ->
                onRetry()
                handler.dismiss()
            }
            .show()
    }
}
