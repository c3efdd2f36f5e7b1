/*
 * Builds the settings screen: it fills in the title and version label, shows the new-version
 * marker when a stored version code is above the installed one, and wires a click handler to each
 * row. The repair row asks for VPN consent if needed and, a second later, closes the loading
 * dialog and opens the repair dialog. Tapping the version label sends a GET for version data. The
 * body is parsed on an IO coroutine and passed to the success or failure callback on the main
 * thread.
 */
package com.xc.vpn.free.dorvetor.views.activity

import android.net.VpnService
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbAppUtil
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.WjSP
import com.wj.ktutils.http
import com.wj.ktutils.startActivity
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.api.ApiUrls
import com.xc.vpn.free.dorvetor.app.MyApp
import com.xc.vpn.free.dorvetor.model.RspErrorModel
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.model.VersionMode
import com.xc.vpn.free.dorvetor.utils.FixDialog
import com.xc.vpn.free.dorvetor.utils.LoadingDialogs
import com.xc.vpn.free.dorvetor.utils.onClick
import com.xc.vpn.free.dorvetor.utils.show
import com.xc.vpn.free.dorvetor.views.base.BaseActivity
import kotlinx.android.synthetic.main.activity_set.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SetActivity : BaseActivity() {

    @RequiresApi(0x00000017)
    override fun initViews() {
        title_content.text = getString(R.string.set)

        app_version.text = String.format(
            getString(R.string.app_version, Tools.getAppVersionName(activity))
        )

        // The stored value defaults to 0, so the marker stays hidden when nothing is saved. For
        // example, a stored 12 against an installed 11 shows it, and a stored 11 hides it.
        new_app.visibility =
            if ((WjSP.getInstance().getValues("update_app_version", 0) as Number).toInt() <= Tools.getAppVersionCode(
                    activity
                )
            ) View.GONE else View.VISIBLE

        app_error.onClick {
            LoadingDialogs.show(activity)

            // prepare returns null when consent is already given, so the system consent screen
            // opens only when it is still needed, under request code 0.
            val vpnPrepareIntent = VpnService.prepare(activity)
            if (vpnPrepareIntent != null) {
                startActivityForResult(vpnPrepareIntent, 0)
            }

            // give the VPN preparation a moment before reporting the fix as done
            lifecycleScope.launch {
                delay(1000)
                runOnUiThread {
                    LoadingDialogs.dismiss()
                    FixDialog().bind(activity).show()
                    show(getString(R.string.fix_finish))
                }
            }
        }

        country.onClick {
            startActivity<LanguageSetActivity>()
        }

        app_version.onClick {
            LoadingDialogs.show(activity)
            // The channel query value is read from the manifest meta-data entry under the
            // notification channel key.
            val versionUrl = ApiUrls.base.appUrl() + "?app_channel=" + AbAppUtil.getMeta(
                activity,
                "com.google.firebase.messaging.default_notification_channel_id"
            )
            val onSuccess: ((RspSuccessModel<VersionMode>) -> Unit)? = {
                LoadingDialogs.showUpdate(activity, it.data(), false)
            }
            val onFinish: (() -> Unit)? = {
                LoadingDialogs.dismiss()
            }
            // Closes the loading dialog after showing the message. Without a network it is called
            // with code -1 and an empty message.
            val onFail: ((Int, String?, Throwable?) -> Unit)? = { _, message, _ ->
                show(message!!)
                LoadingDialogs.dismiss()
            }
            val requestMethod = HttpRequests.GET
            // Without a connection no request is sent, and only the fail callback runs.
            if (!AbWifiUtil.isConnectivity(MyApp.contextReference()!!.get())) {
                onFail?.invoke(-1, "", null)
            } else {
                // The tag is empty and the params are null, so the guards below set neither of
                // them on the request.
                val requestTag: String? = ""
                val requestParams: OhHttpParams? = null
                http {
                    url = versionUrl
                    if (requestTag != null && requestTag != "") {
                        tag = requestTag
                    }
                    requestType = requestMethod
                    if (requestParams != null) {
                        ohhttpparams = requestParams
                    }
                    // The raw body arrives as a String. It is parsed twice: once as an error model
                    // to read the code, and again as the full typed model.
                    success = { response ->
                        val json = response as String
                        val onError: (RspErrorModel) -> Unit = { errorModel ->
                            GlobalScope.launch(Dispatchers.Main) {
                                onFail?.invoke(errorModel.code(), errorModel.message(), null)
                                if (onFail == null) {
                                    MyApp.contextReference()?.get()?.show(errorModel.message())
                                }
                            }
                        }
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                // a response code of 0 means the body holds the version data
                                val errorModel = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                                if (errorModel.code() == 0) {
                                    // The type token keeps the generic argument, so Gson builds a
                                    // VersionMode inside the payload instead of a plain map.
                                    val model = GsonUtil.getGson()
                                        .fromJson<Any>(json, VersionModelType().type) as RspSuccessModel<VersionMode>
                                    GlobalScope.launch(Dispatchers.Main) {
                                        onSuccess?.invoke(model)
                                    }
                                } else {
                                    onError(errorModel)
                                }
                            } catch (e: Exception) {
                                // A parse failure is only printed, so neither the success callback
                                // nor the error callback of this handler runs.
                                e.printStackTrace()
                            }
                        }
                    }
                    if (onFail != null) {
                        fail = onFail
                    }
                    if (onFinish != null) {
                        finish = onFinish
                    }
                }
            }
        }

        fl_tos.onClick {
            // The page address is passed to WebActivity under the "url" extra, and the next row
            // does the same for the policy page.
            startActivity<WebActivity>("url" to "https://www.appsite.example/html/service.html")
        }
        fl_pa.onClick {
            startActivity<WebActivity>("url" to "https://www.appsite.example/html/policy.html")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_set

}
