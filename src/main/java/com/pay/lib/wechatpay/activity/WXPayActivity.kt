/*
 * Receives payment results from the IWXAPI SDK. onCreate and onNewIntent both hand the current
 * intent to the api, which calls back onResp. onResp passes responses of type 5 to the shared
 * PayManager.ResultHandler callback and then closes the activity. The api is created only in
 * onCreate, so onNewIntent can dispatch only after that.
 */
package com.pay.lib.wechatpay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.PayManager

class WXPayActivity : Activity(), IWXAPIEventHandler {

    private val tag = "WXPayEntryActivity"
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero for both resources turns off the enter and exit animations.
        overridePendingTransition(0, 0)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent() in step with the one being dispatched, instead
        // of the one that launched the activity.
        this.intent = intent
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // A null response, or one of any other type, is ignored and leaves the activity open.
        if (resp != null && resp.type == 5) {
            // Every code ends in finish(), so the activity closes once the callback, if one is
            // set, returns. An unlisted code such as -3 reaches onError as "-3" with errStr.
            when (resp.errCode) {
                -2 -> {
                    //---取消
                    PayManager.ResultHandler.getInstance().callback?.onCancel()
                    finish()
                }

                -1 -> {
                    //-----错误
                    PayManager.ResultHandler.getInstance().callback?.onError("-1", resp.errStr)
                    finish()
                }

                0 -> {
                    //-----成功
                    PayManager.ResultHandler.getInstance().callback?.onSuccess()
                    finish()
                }

                else -> {
                    //------错误
                    PayManager.ResultHandler.getInstance().callback?.onError(resp.errCode.toString(), resp.errStr)
                    finish()
                }
            }
        }
    }
}
