/*
 * Shows a login dialog provided by the view model as soon as the view is set up. Cancelling the
 * dialog closes this screen. A successful login opens MainActivity and finishes this screen.
 */
package com.xc.vpn.free.dorvetor.views.activity

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.wj.ktutils.AnkoInternals
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.ui.base.BaseActivity
import com.xc.vpn.free.dorvetor.ui.viewmodel.LoginViewModel

class LoginActivity : BaseActivity() {

    private val viewModel by viewModels<LoginViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        initWindow()
        val dialog  = viewModel.showLoginDialog(activity!! as AppCompatActivity)
        // The dialog may be null, and then no cancel listener is attached.
        dialog?.setOnCancelListener {
           finish()
        }

        viewModel.setLoginCallback {
            AnkoInternals.internalStartActivity(this@LoginActivity, MainActivity::class.java, emptyArray())
            finish()
        }
    }
}
