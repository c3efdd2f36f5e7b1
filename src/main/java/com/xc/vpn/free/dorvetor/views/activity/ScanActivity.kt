/*
 * Sends a scanned-login confirmation: on tapping login, the "url" intent extra is parsed into a
 * ScanInfo, and its token, deviceCode, platform and id are posted to ApiConstants.scanLoginUrl.
 * Connectivity is checked first, and when offline the failure handler runs without a request. The
 * reply is parsed on an IO coroutine, and the success or failure handler then runs on the main
 * thread. Success shows a toast, notifies MyApp and closes the screen, while cancel just closes
 * it.
 */
package com.xc.vpn.free.dorvetor.views.activity

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.api.ApiConstants
import com.xc.vpn.free.dorvetor.app.MyApp
import com.xc.vpn.free.dorvetor.model.RspBaseModel
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.model.ScanInfo
import com.xc.vpn.free.dorvetor.utils.click
import com.xc.vpn.free.dorvetor.utils.showToast
import com.xc.vpn.free.dorvetor.utils.toast
import com.xc.vpn.free.dorvetor.views.base.BaseActivity
import kotlinx.android.synthetic.main.activity_scan.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScanActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_scan
    }



    override fun initView() {

        login.click {
            // The extra is converted by GsonUtil into ScanInfo on every tap, so each request
            // carries the values the scan delivered.
            val gson = GsonUtil.gson2Object(intent.getStringExtra("url"), ScanInfo::class.java)
            val url_scan = ApiConstants.scanLoginUrl
            val params = OhHttpParams()
                    .put("token",gson.token)
                    .put("deviceCode",gson.deviceCode)
                    .put("platform",gson.platform)
                    .put("id",gson.id)
            // The payload is ignored; onLoginSuccess runs before finish so the app is notified
            // while this activity is still alive.
            val resulet = {
                data: RspSuccessModel<String> ->
                showToast(getString(R.string.login_success), 1)
                (application as MyApp).onLoginSuccess()
                finish()
            }

            // Code, message and throwable are all ignored, so offline, server-rejected, unparsable
            // and transport failures all show the same toast.
            val end = {
                msg: Int, errorMsg: String?, throwable: Throwable? ->
                toast(getString(R.string.login_fail))
            }

            if (!AbWifiUtil.isConnectivity(MyApp.contextRef!!.get())) {
                // The -1 code and empty message only mark this local offline case.
                end(-1, "", null)
            } else {
                http {
                    url = url_scan
                    requestType = HttpRequests.POST
                    if (params != null) this.ohhttpparams = params
                    success = { response ->
                        val json = response as String?
                        val onError = { errorModel: RspBaseModel ->
                            GlobalScope.launch(Dispatchers.Main) {
                                end(errorModel.code, errorModel.msg, null)
                            }
                        }
                        // parse the response off the main thread, report back on the main thread
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                val errorModel = GsonUtil.getGson().fromJson(json, RspBaseModel::class.java)
                                // Only code 0 counts as success; a reply with code 1, for example,
                                // goes to onError and then to end on the main thread.
                                if (errorModel.code == 0) {
                                    // The TypeToken keeps the String type argument so Gson can
                                    // build RspSuccessModel<String> from a second parse of the
                                    // same JSON.
                                    val type = object : TypeToken<RspSuccessModel<String>>() {}.type
                                    val data = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<String>
                                    GlobalScope.launch(Dispatchers.Main) {
                                        resulet(data)
                                    }
                                } else {
                                    onError(errorModel)
                                }
                            } catch (e: Exception) {
                                // A parse exception is printed and passed to the failure handler
                                // on the main thread.
                                e.printStackTrace()
                                GlobalScope.launch(Dispatchers.Main) {
                                    end(-1, e.message, e)
                                }
                            }
                        }
                    }
                    // Inside the http block, finish is the builder's callback, not
                    // Activity.finish, and here it does nothing.
                    fail = end
                    finish = {}
                }
            }

        }


        cancel.click {
            finish()
        }
    }
}
