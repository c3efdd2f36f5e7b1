/*
 * Lets a user delete their account. The agreement checkbox must be ticked before a password dialog
 * opens, and the dialog's confirm button stays unclickable during a 15-second countdown.
 * Confirming checks the password length locally, then passes it to
 * AccountCancelViewModel.cancelAccount. The activity reacts to the view model's loadState and
 * errorMessage LiveData, which are observed from initData. The dialog, the countdown job and the
 * confirm button are shared fields: showPasswordDialog sets them, and the dismiss listener and
 * resetState clear them, so errors appear only while a dialog is open.
 */
package com.xc.vpn.free.dorvetor.module.account.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.wj.eventbus.WjEventBus
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.app.MyApp

import app.shared.core.common.lib.ui.dialog.CommonDialog
import app.shared.core.common.lib.base.LoadState
import app.shared.core.common.lib.base.activity.BaseBindingActivity
import app.shared.core.common.lib.databinding.AccountCancelBinding
import app.shared.core.common.lib.module.account.viewmodel.AccountCancelViewModel
import app.shared.core.common.lib.data.AppRepository
import app.shared.core.common.lib.utils.InputUtils
import app.shared.core.common.lib.utils.LoadingHelper
import app.shared.core.common.lib.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//注销账号页面
class AccountCancelActivity : BaseBindingActivity<AccountCancelBinding>() {
    val viewModel: AccountCancelViewModel by viewModels()
    private var dialog: CommonDialog? = null
    /**
     * Kept so that closing the dialog or destroying the activity can stop the countdown coroutine.
     */
    private var cancelJob: Job? = null  // 用于管理倒计时协程
    /**
     * Confirm button of the current dialog, held so the countdown coroutine can relabel it and
     * re-enable it.
     */
    var cancelButton: Button? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancel
    }

    override fun initView() {
        super.initView()
        setupNavigation()
        ToastUtils.onClick(mDataBinding.btnAccountCancel) {
            // An unchecked agreement box only shows a hint toast and never opens the dialog.
            if (mDataBinding.cbAccount.isChecked) {
                showPasswordDialog()
            } else {
                ToastUtils.showToast(this, getString(R.string.account_cb_hint))
            }
        }
    }

    private fun setupNavigation() {
        mDataBinding.topNav.setNavigationBackCallBack(this)
    }

    override fun initData() {
        super.initData()
        observeState()
    }

    private fun observeState() {
        // 监听注销状态
        viewModel.loadState.observe(this, Observer { state ->
            when (state) {
                LoadState.LOADING -> {
                    // Hides an error row left over from an earlier failed attempt before the new
                    // request runs.
                    dialog?.findViewById<LinearLayout>(R.id.layout_error)?.isVisible = false
                    LoadingHelper.show(this)
                }

                LoadState.SUCCESS -> {
                    // 注销成功时，先关闭弹窗再跳转
                    LoadingHelper.dismiss()
                    dialog?.dismiss()
                    resetState() // 重置状态
                    ToastUtils.showToast(
                        MyApp.getContext(),
                        getString(R.string.account_cancellation_success),
                        1
                    )
                    //清除用户信息
                    AppRepository.AccountSession.setUserInfo(null)
                    //发送全局通知
                    WjEventBus.getInit().post("account_cancel", 0)

                    // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP brings it
                    // forward and finishes the activities above it, this one included.
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                }

                // The dialog stays open, so the user can read the message set by the errorMessage
                // observer and try again.
                LoadState.FAILED -> {
                    // 失败时保持页面
                    LoadingHelper.dismiss()
                }

                else -> {}
            }
        })
        viewModel.errorMessage.observe(this, Observer {
            // With no dialog open, these null-checked lookups do nothing.
            dialog?.findViewById<TextView>(R.id.tv_error)?.text = it
            dialog?.findViewById<LinearLayout>(R.id.layout_error)?.isVisible = true
        })
    }

    private fun showPasswordDialog() {
        // 创建对话框，但不立即启动倒计时
        dialog = CommonDialog.CommonDialogBuilder(this)
            .setLayout(R.layout.dialog_account_cancel)
            .setOnClick(R.id.btn_cancel, DismissDialogListener)
            .setOnDismissListener(DialogInterface.OnDismissListener {
                // 对话框关闭时取消倒计时协程
                cancelJob?.cancel()
                // Clearing the field means later resetState calls find no stale job.
                cancelJob = null
            })
            .build()

        // 获取输入框和按钮
        val passwordInput = dialog?.findViewById<EditText>(R.id.account_pwd)
        cancelButton = dialog?.findViewById(R.id.btn_ok)  // 保存为成员变量

        // 设置确认按钮点击事件
        dialog?.setOnClick(R.id.btn_ok, View.OnClickListener {
            // Empty input is checked first so that it gets its own message rather than the length
            // error.
            if (passwordInput?.text.toString().isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.pwd_null))
                return@OnClickListener
            }
            val passwordLength = passwordInput?.text.toString().length
            // Lengths from 6 to 20 inclusive pass. For example, a 5-character password shows
            // pwd_error and sends no request.
            if (passwordLength < 6 || passwordLength > 20) {
                ToastUtils.showToast(this, getString(R.string.pwd_error))
                return@OnClickListener
            }
            InputUtils.hideKeyboard(passwordInput)
            viewModel.cancelAccount(passwordInput?.text.toString())
        })

        // 显示对话框
        dialog?.show()

        // 启动倒计时
        startCountdown()
    }

    private object DismissDialogListener : CommonDialog.DialogClickListener {
        override fun onClick(view: View, dialog: CommonDialog) {
            dialog.dismiss()
        }
    }

    /**
     * 开始倒计时并更新按钮状态
     */
    private fun startCountdown() {
        cancelButton?.isClickable = false  // 禁用按钮点击
        // The value is decremented before each label update, so the button reads 14, 13 … 0 one
        // second apart. After 15 passes, about 15 seconds, the loop ends.
        var countdown = 15

        // 启动倒计时协程
        cancelJob = GlobalScope.launch {
            while (countdown != 0) {
                countdown--
                GlobalScope.launch(Dispatchers.Main) {
                    // Label updates are posted to the main thread because the loop runs on
                    // GlobalScope's default dispatcher, off the UI thread.
                    cancelButton?.text = getString(R.string.cancellation_time,countdown)
                }
                delay(1000)
            }
            // 倒计时结束后恢复按钮状态
            GlobalScope.launch(Dispatchers.Main) {
                cancelButton?.text = getString(R.string.cancellation)
                // Only at this point can the confirm button submit the password.
                cancelButton?.isClickable = true
            }
            cancelJob?.cancel()
        }
    }

    private fun resetState() {
        dialog?.dismiss()
        cancelJob?.cancel()
        dialog = null
        cancelJob = null
        cancelButton = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open dialog and cancels the countdown, so the button is no longer updated
        // after the activity is destroyed.
        resetState()
    }
}
