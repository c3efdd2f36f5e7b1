/*
 * Keeps one IWXAPI and one listener for the app. register must run before pay so that WeChat's
 * answers reach the listener through the callback it installs on PayManager.ResultHandler. pay
 * parses the JSON into a PayReq and hands it to WeChat. clear drops the listener, the API and that
 * callback together.
 */
package app.wechat

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.config4.AppConfig
import app.wxpay.WXPayBean
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.PayManager

/**
 * Sends an order's WeChat payment parameters (a WXPayBean JSON) to WeChat. WeChat answers through
 * WXPayActivity, which hands the answer to the ResultHandler callback set in register. A payment
 * WeChat does not take is reported as an error after the call returns.
 */
class WechatPay {

    private var api: IWXAPI? = null
    private var listener: WechatPayListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun register(activity: Activity, listener: WechatPayListener) {
        this.listener = listener
        api = WXAPIFactory.createWXAPI(activity.applicationContext, AppConfig.key).also {
            it.registerApp(AppConfig.key)
        }
        // Each register replaces the callback. Because it reads listener when called, clear
        // silences it as well.
        PayManager.ResultHandler.getInstance().callback = object : PayManager.ResultCallback {
            override fun onSuccess() {
                this@WechatPay.listener?.onSuccess()
            }

            override fun onCancel() {
                this@WechatPay.listener?.onWxCancel()
            }

            override fun onError(code: String?, error: String?) {
                this@WechatPay.listener?.onError(code, error)
            }
        }
    }

    fun pay(activity: Activity, param: String) {
        // Without register, a fresh, unregistered API serves this call alone.
        val wxApi = api ?: WXAPIFactory.createWXAPI(activity.applicationContext, AppConfig.key)
        val bean = try {
            Gson().fromJson(param, WXPayBean::class.java)
        } catch (e: Exception) {
            null
        }
        if (bean == null) {
            postError("invalid pay params")
            return
        }
        val req = PayReq().apply {
            appId = bean.appid
            partnerId = bean.partnerid
            prepayId = bean.prepayid
            nonceStr = bean.noncestr
            timeStamp = bean.timestamp
            packageValue = "Sign=WXPay"
            sign = bean.sign
        }
        // sendReq is skipped when WeChat is not installed; a false from it means the request was
        // not handed over.
        if (!wxApi.isWXAppInstalled || !wxApi.sendReq(req)) {
            postError("wechat pay not sent")
        }
    }

    private fun postError(error: String) {
        // The listener is read when the post runs, so a clear in between drops the error.
        handler.post { listener?.onError("-1", error) }
    }

    fun clear() {
        listener = null
        api = null
        PayManager.ResultHandler.getInstance().callback = null
    }

    companion object {
        val instance: WechatPay by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WechatPay() }
    }
}
