/*
 * Shows the account-deletion notice screen, with a back control and a button that opens
 * AccountCancelActivity, where the deletion itself happens.
 */
package com.xc.vpn.free.dorvetor.module.account.activity

import android.content.Intent

import com.xc.vpn.free.dorvetor.R

import app.shared.core.common.lib.base.activity.BaseBindingActivity
import app.shared.core.common.lib.databinding.AccountCancelHintBinding
import app.shared.core.common.lib.utils.ToastUtils

//注销提示页面
class AccountCancelHintActivity : BaseBindingActivity<AccountCancelHintBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancel_hint
    }

    override fun initView() {
        super.initView()
        mDataBinding.topNav.setNavigationBackCallBack(this)
        // Each tap starts a new AccountCancelActivity and leaves this screen in the back stack.
        ToastUtils.onClick(mDataBinding.btnNextSetup) {
            startActivity(Intent(this, AccountCancelActivity::class.java))
        }
    }
}
