/*
 * Shows the signed-in account and handles logout, account cancellation and password editing from
 * this screen. Logout first sends a DELETE to the session URL. Whatever that returns, it then
 * clears the local userId and token and POSTs a guest login. The success or failure handler then
 * stores the result, broadcasts the logout, dismisses the loading dialog and closes the activity.
 * The generic request helper wraps the http DSL: it checks connectivity, parses the body on an IO
 * coroutine and delivers every callback on the main thread.
 */
package com.xc.vpn.free.dorvetor.module.account.activity

import android.content.Intent
import android.widget.Toast
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.app.MyApp
import com.xc.vpn.free.dorvetor.base.activity.BaseBindingActivity
import com.xc.vpn.free.dorvetor.data.AppRepository
import com.xc.vpn.free.dorvetor.databinding.ActivityAccountDetailBinding
import com.xc.vpn.free.dorvetor.model.LoginModel
import com.xc.vpn.free.dorvetor.model.RspErrorModel
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.network.UserConfig
import com.xc.vpn.free.dorvetor.utils.LoadingHelper
import com.xc.vpn.free.dorvetor.utils.onClick
import com.xc.vpn.free.dorvetor.utils.show
import com.xc.vpn.free.dorvetor.utils.showWithContext
import com.xc.vpn.free.dorvetor.view.dialog.AccountDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountDetailActivity : BaseBindingActivity<ActivityAccountDetailBinding>() {

    override fun getLayoutId() = R.layout.activity_account_detail

    override fun initView() {
        super.initView()
        setupBackNavigation()
        setupLogoutButton()
        setupAccountCancellation()
        initEditPassword()
    }

    override fun initData() {
        super.initData()
        // getAccount is read twice, and the binding is only set when an account exists.
        if (AppRepository.getAccount() != null) {
            mDataBinding.setAccount(AppRepository.getAccount())
        }
    }

    /**
     * 配置返回按钮
     */
    private fun setupBackNavigation() {
        mDataBinding.titleBar.setNavigationBackCallBack(this)
    }

    /**
     * 配置注销按钮
     */
    private fun setupLogoutButton() {
        mDataBinding.loginOut.onClick {
            // The dialog stays up until handleLogoutSuccess or handleLogoutFailure dismisses it;
            // every failure path through request ends in one of them.
            LoadingHelper.LoadingDialogs.show(this)
            // 先通知服务端退出，无论成功与否都继续执行本地注销
            request<String>(
                url = UserConfig.sessionUrl(),
                requestType = HttpRequests.DELETE,
                params = null,
                onSuccess = { logout() },
                onFail = { _, _, _ -> logout() },
                onFinish = {}
            )
        }
    }

    /**
     * 配置账号注销入口
     */
    private fun setupAccountCancellation() {
        mDataBinding.settingAccountCancellation.onClick {
            startActivity(Intent(this, AccountCancelHintActivity::class.java))
        }
    }

    /**
     * 初始化编辑密码功能
     */
    private fun initEditPassword() {
        mDataBinding.settingAccountEditPwd.onClick {
            AccountDialog().show(this)
        }
    }

    /**
     * 执行注销操作
     */
    private fun logout() {
        // 清除本地登录状态
        AppRepository.userId = null
        // Both values are cleared before the guest request, so if that request fails no
        // credentials remain.
        AppRepository.token = null

        // 以游客身份重新获取登录信息
        request<LoginModel>(
            url = UserConfig.logoutUrl(),
            requestType = HttpRequests.POST,
            params = OhHttpParams().put("type", "guest"),
            onSuccess = { data ->
                handleLogoutSuccess(data)
            },
            onFail = { _, _, _ ->
                handleLogoutFailure()
            }
        )
    }

    /**
     * 发起请求：无网络时直接回调失败；否则在后台解析返回的 JSON，再切回主线程回调结果
     */
    private inline fun <reified T> request(
        url: String,
        requestType: String,
        params: OhHttpParams?,
        noinline onSuccess: ((RspSuccessModel<T>) -> Unit)?,
        noinline onFail: ((Int, String?, Throwable?) -> Unit)?,
        noinline onFinish: (() -> Unit)? = {},
        tag: String? = ""
    ) {
        // When offline, onFail runs at once on the calling thread with code -1 and an empty
        // message, and no call is made. Offline logout therefore goes DELETE fail, then logout(),
        // then POST fail, then handleLogoutFailure.
        if (!AbWifiUtil.isConnectivity(MyApp.contextReference!!.get())) {
            onFail?.invoke(-1, "", null)
            return
        }
        http {
            this.url = url
            // The default empty tag is never applied, so the http builder keeps its own tag.
            if (tag != null && tag != "") {
                this.tag = tag
            }
            this.requestType = requestType
            if (params != null) {
                ohhttpparams = params
            }
            // This callback gets the raw body; a response delivered here can still carry a
            // non-zero errno.
            success = { json: String ->
                val onError: (RspErrorModel) -> Unit = { error ->
                    GlobalScope.launch(Dispatchers.Main) {
                        onFail?.invoke(error.errno, error.errmsg, null)
                        // 没有失败回调时直接提示错误信息
                        if (onFail == null) {
                            MyApp.contextReference?.get()?.let { context ->
                                showWithContext(context, error.errmsg)
                            }
                        }
                    }
                }
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // Every body is first read as the error envelope. A body with errno 0 is
                        // parsed again as RspSuccessModel<T>; errno 5 goes to onError with errno 5
                        // and its errmsg.
                        val errorModel = GsonUtil.getGson().fromJson(json, RspErrorModel::class.java)
                        if (errorModel.errno == 0) {
                            // Because T is reified in this inline function, the TypeToken keeps
                            // the real type argument, so data is built as LoginModel.
                            val type = object : TypeToken<RspSuccessModel<T>>() {}.type
                            val model = GsonUtil.getGson().fromJson<Any>(json, type) as RspSuccessModel<T>
                            GlobalScope.launch(Dispatchers.Main) {
                                onSuccess?.invoke(model)
                            }
                        } else {
                            onError(errorModel)
                        }
                    } catch (e: Exception) {
                        // Parse exceptions reach onFail as code -1 with the exception's message.
                        e.printStackTrace()
                        GlobalScope.launch(Dispatchers.Main) {
                            onFail?.invoke(-1, e.message, e)
                        }
                    }
                }
            }
            if (onFail != null) {
                // Transport failures go to onFail directly through the DSL's fail hook. The logout
                // handlers here ignore the code, message and throwable.
                fail = onFail
            }
            if (onFinish != null) {
                finish = onFinish
            }
        }
    }

    /**
     * 处理注销成功
     */
    private fun handleLogoutSuccess(data: RspSuccessModel<LoginModel>) {
        // 保存游客登录信息
        AppRepository.token = data.data.token
        // The guest token and userId from the response replace the values cleared in logout().
        AppRepository.userId = data.data.userId

        // 通知其他页面退出登录
        WjEventBus.getInit().post("lolgin_out", 0)

        // The toast is shown using this activity before it finishes.
        show(this, getString(R.string.login_out_success), Toast.LENGTH_LONG)
        LoadingHelper.LoadingDialogs.dismiss()
        finish()
    }

    /**
     * 处理注销失败
     */
    private fun handleLogoutFailure() {
        // 本地登录信息已清除，即使接口失败也通知登出
        WjEventBus.getInit().post("lolgin_out", 0)

        // The failure path shows the same logout-success toast and then also the
        // connection-failure message, which uses the application context.
        show(this, getString(R.string.login_out_success), Toast.LENGTH_LONG)
        LoadingHelper.LoadingDialogs.dismiss()
        showWithContext(MyApp.app, getString(R.string.conn_fail))
        finish()
    }
}
