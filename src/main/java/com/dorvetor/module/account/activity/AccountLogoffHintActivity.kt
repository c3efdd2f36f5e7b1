/*
 * Shows the deletion notice screen with a back-enabled navigation bar. Its next button opens
 * AccountLogoffActivity, which performs the password-confirmed deletion. This screen stays on the
 * back stack, since it never finishes itself.
 */
package com.dorvetor.module.account.activity

import android.content.Intent
import account.binding.ActivityAccountLogoffHintBinding
import app.base.BaseBindingActivity
import app.util.setClickAction
import com.dorvetor.module.account.R

class AccountLogoffHintActivity : BaseBindingActivity<ActivityAccountLogoffHintBinding>() {
    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigation.setNavigationBackCallBack(this)

        setClickAction(mDataBinding.btnNextSetup) {
            startActivity(Intent(this, AccountLogoffActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_account_logoff_hint


}
