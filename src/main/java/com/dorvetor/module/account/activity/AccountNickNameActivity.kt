/*
 * Lets the user edit a nickname. The field is prefilled from the launching intent, the button
 * background follows whether the field has text, and a click submits the trimmed text. Submission
 * shows a loading dialog and calls AccountManager.submitCode off the main thread inside
 * lifecycleScope. It then switches to the main thread either to show an error toast, or to post a
 * NameEvent and close.
 */
package com.dorvetor.module.account.activity

import account.AccountManager
import account.binding.ActivityAccountNickNameBinding
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingActivity
import app.events.NameEvent
import app.net.result.ApiResult
import app.util.setClickAction
import app.utils.CodeFormatter
import app.widget.LoadingDialogManager
import com.dorvetor.module.account.R
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils

/**
 * 昵称修改
 */
class AccountNickNameActivity : BaseBindingActivity<ActivityAccountNickNameBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_nick_name
    }

    override fun initViews() {
        super.initViews()
        // 初始化输入框
        val name = intent.getStringExtra("nickname")
        // A missing or empty "nickname" extra leaves the field blank.
        if (!name.isNullOrEmpty()) {
            mDataBinding.edAccountNickName.setText(name)
        }
    }

    override fun prepareData() {
        super.prepareData()
        // 标题上返回
        mDataBinding.navigation.setNavigationBackCallBack(this)

        // 申请按钮
        setClickAction(mDataBinding.btnNickName) {
            // Trimming turns input of only spaces into an empty name, so the click then does
            // nothing and no request is sent.
            val name = mDataBinding.edAccountNickName.text?.trim()
            if (name.isNullOrEmpty()) return@setClickAction
            submitNickName(name.toString())
        }
        mDataBinding.edAccountNickName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, which selects the disabled background.
                val len = s?.length ?: 0
                if (len > 0) {
                    mDataBinding.btnNickName.setBackgroundResource(R.drawable.shape_login_to)
                } else {
                    mDataBinding.btnNickName.setBackgroundResource(R.drawable.shape_login_to_disable)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * 提交昵称
     */
    private fun submitNickName(name: String) {
        LoadingDialogManager.showLoading(this)
        lifecycleScope.launch {
            // The whole request runs on the IO dispatcher, so each result branch switches back to
            // Main before dismissing the dialog, showing a toast or calling finish.
            withContext(Dispatchers.IO) {
                delay(300)

                val manager = AccountManager.instance
                // Only Failure is handled as an error; every other result takes the success path.
                when (val result = manager.submitCode(name)) {
                    is ApiResult.Failure -> withContext(Dispatchers.Main) {
                        LoadingDialogManager.dismissAll()

                        // The toast text comes from CodeFormatter.formatName, with the edit-failed
                        // string passed as its second argument.
                        val msg = CodeFormatter.formatName(result.error, getString(R.string.account_edit_failed))
                        ToastUtils.showMessageToast(this@AccountNickNameActivity, msg)
                    }
                    else -> withContext(Dispatchers.Main) {
                        LoadingDialogManager.dismissAll()
                        // 发出昵称改变事件
                        LiveEventBus.get(NameEvent::class.java).post(NameEvent(name))
                        finish()
                    }
                }
            }
        }
    }
}
