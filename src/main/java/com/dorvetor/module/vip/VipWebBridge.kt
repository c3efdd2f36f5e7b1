/*
 * Receives calls from web page JavaScript through one execute entry point and routes each command
 * string to the VIP fragment, the account manager or router navigation. The purchase command
 * parses its JSON payload into a PaymentPurchaseModel for the fragment and shows a failure toast
 * on any error. Unknown types are ignored, and commands that need the fragment do nothing when it
 * is null.
 */
package com.dorvetor.module.vip

import account.AccountManager
import android.webkit.JavascriptInterface
import app.order.PaymentPurchaseModel
import app.util3.Logger
import com.module.bridging.web.IDorreViaService
import com.google.gson.Gson
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * vip页面的交互接口类
 */
open class VipWebBridge(listener:VipFragment? = null) {

    val listener: VipFragment?

    init {
        this.listener = listener
    }

    /**
     * 这个回调，是一个阻塞模式, 下面的api，不能执行耗时的操作，尽快回调
     */
    @JavascriptInterface
    open fun execute(type: String, data: String?) {
        Logger.d("TAG_PAY", "type: $type--data: $data")

        when(type){
            "purchase" -> { // 开始支付
                try {
                    val model = Gson().fromJson(data,
                        app.order.PaymentPurchaseModel::class.java)

                    // Gson returns null for a null payload, so model!! throws and the catch shows
                    // the toast; with a null listener the call is skipped and no toast appears.
                    listener?.startPurchase(model!!)

                } catch (e: Exception) {

                    Logger.d("TAG_PAY", e.message)

                    ToastUtils.showIntToast(
                        listener?.activity,
                        R.string.vip_purchase_failed,
                        R.string.vip_fail_not_support_pay
                    )
                }
            }
            "reload" -> {
                AccountManager.instance.launchAutoLogin()
            }
            "initLocalData" -> {
                listener?.injectLocalData()
            }
            "repair" -> {
                listener?.queryPurchases()
            }
            "login" -> {
                ARouter.getInstance()
                    .build("/account/login")
                    .navigation()
            }
            "open" -> {
                (ARouter.getInstance()
                    .build("/web/builder")
                    .navigation() as? IDorreViaService)?.openWeb(
                    listener?.getContext(), data
                )
            }
        }
    }
}
