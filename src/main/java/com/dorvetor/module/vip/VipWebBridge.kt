package com.dorvetor.module.vip

import account.AccountManager
import android.webkit.JavascriptInterface
import app.order.PaymentPurchaseModel
import app.util2.Logger
import com.module.bridging.web.IDorreViaService
import fb.e_2
import toast.ToastUtils
import x2.a_2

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
                    val model = e_2().o(data,
                        app.order.PaymentPurchaseModel::class.java)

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
                a_2.j()
                    .d("/account/login")
                    .navigation()
            }
            "open" -> {
                (a_2.j()
                    .d("/web/builder")
                    .navigation() as? IDorreViaService)?.toWeb(
                    listener?.getContext(), data
                )
            }
        }
    }
}
