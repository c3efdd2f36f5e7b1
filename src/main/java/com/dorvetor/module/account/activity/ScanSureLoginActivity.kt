/*
 * Confirms a login started by scanning a QR code. The login button reads the session JSON from the
 * intent extra "code_login", parses it into a QrCodeSession and passes it to the view model's
 * verifyCode. The view model's boolean resultLive then either closes the screen or shows a failure
 * toast. Cancel only goes back.
 */
package com.dorvetor.module.account.activity

import androidx.activity.viewModels
import account.binding.ActivityScanSureLoginBinding
import app.base.BaseBindingActivity
import app.util.setClickAction
import account2.AccountViewModel
import auth.QrCodeSession
import com.dorvetor.module.account.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import toast.ToastUtils

class ScanSureLoginActivity : BaseBindingActivity<ActivityScanSureLoginBinding>() {

    private val viewModel: AccountViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_sure_login
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.login.setClickAction {
            confirmLogin()
        }
        mDataBinding.cancel.setClickAction {
            onBackPressed()
        }
    }

    override fun initListeners() {
        // Tied to this activity's lifecycle: true means the login was confirmed and the screen
        // closes, false keeps the user here with a failure toast.
        viewModel.resultLive.observe(this) {
            if (it) {
                onBackPressed()
            } else {
                ToastUtils.showIntMessageToast(this, R.string.login_fail)
            }
        }
    }

    private fun confirmLogin() {
        val codeLoginSession = intent.getStringExtra("code_login")
        // A missing extra or malformed JSON, which Gson reports as a JsonParseException, both fall
        // to the null branch, so nothing reaches verifyCode.
        val qrCodeSession =
            try {
                Gson().fromJson(codeLoginSession, QrCodeSession::class.java)
            } catch (e: JsonParseException) {
                null
            } ?: run {
                ToastUtils.showIntMessageToast(this, R.string.login_fail)
                // Returns from confirmLogin itself, since run is inline, so verifyCode is skipped.
                return
            }
        viewModel.verifyCode(qrCodeSession)
    }
}
