/*
 * Lets the user edit a signature. The field is prefilled from the intent, a counter and the button
 * background follow the text, and a click submits the text as typed. Submission shows a loading
 * dialog and calls AccountManager.checkAccount in lifecycleScope. A Success dismisses the dialog,
 * posts a SignEvent and closes the screen, while a Failure dismisses it and shows a toast.
 */
package com.dorvetor.module.account.activity

import account.AccountManager
import account.binding.ActivitySignatureBinding
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import app.events.SignEvent
import app.net.result.ApiResult
import app.util.setClickAction
import app.utils.CodeFormatter
import app.widget.LoadingDialogManager
import com.dorvetor.module.account.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils

/**
 * 签名修改
 */
class AccountSignatureActivity : BaseBindingActivity<ActivitySignatureBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_account_signature
    }

    override fun initViews() {
        super.initViews()
        // 显示签名
        val name = intent.getStringExtra("sign")
        // A missing or empty "sign" extra leaves the field blank.
        if (!name.isNullOrEmpty()) {
            mDataBinding.edSignature.setText(name)
        }
    }

    override fun prepareData() {
        super.prepareData()
        // 标题上返回
        mDataBinding.navigation.setNavigationBackCallBack(this)

        mDataBinding.edSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Here s is the whole current text, so the counter shows the total length; for
                // example, 5 characters gives "5/32".
                val length = s?.length ?: 0

                // 更新输入个数
                mDataBinding.tvCount.text = "${length}/32"
            }

            override fun afterTextChanged(s: Editable?) {
                // As with the counter, a null Editable counts as 0 and selects the disabled
                // background.
                val len = s?.length ?: 0
                if (len > 0) {
                    mDataBinding.btnApply.setBackgroundResource(R.drawable.shape_login_to)
                } else {
                    mDataBinding.btnApply.setBackgroundResource(R.drawable.shape_login_to_disable)
                }
            }

        })

        // 提交签名
        setClickAction(mDataBinding.btnApply) {
            // The text is sent without trimming, so leading or trailing spaces become part of the
            // signature.
            submitSignature(mDataBinding.edSignature.text.toString())
        }
    }

    /**
     * 提交签名
     */
    private fun submitSignature(sign: String) {
        LoadingDialogManager.showLoading(this)
        // Because lifecycleScope is tied to the activity, the request is cancelled if the activity
        // is destroyed before the result arrives.
        lifecycleScope.launch {
            when (val result = AccountManager.instance.checkAccount(sign)) {
                is ApiResult.Success -> {
                    withContext(Dispatchers.Main) {
                        LoadingDialogManager.dismissAll()
                        // 发出签名事件
                        LiveEventBus.get(SignEvent::class.java).post(SignEvent(sign))
                        finish()
                    }
                }
                is ApiResult.Failure -> withContext(Dispatchers.Main) {
                    LoadingDialogManager.dismissAll()

                    // The toast text comes from CodeFormatter.formatName, with the edit-failed
                    // string as its second argument.
                    val msg = CodeFormatter.formatName(result.error, getString(R.string.account_edit_failed))

                    ToastUtils.showMessageToast(this@AccountSignatureActivity, msg)
                }
                else -> {}
            }
        }
    }
}
