/*
 * Runs the account deletion flow. Tapping the hint row toggles the selected state of the logo
 * image, which acts as the agreement check guarding the delete button. Passing that check opens a
 * password dialog whose confirm button stays disabled while a countdown coroutine runs, and
 * dismissing the dialog cancels that coroutine. Confirming checks the password length, then calls
 * the logout repository on the lifecycle scope. A null result closes the dialog and routes to the
 * main screen, and any other result becomes an error toast.
 */
package com.dorvetor.module.account.activity

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import account.binding.ActivityAccountLogoffBinding
import app.base.BaseBindingActivity
import app.login.LogoutRepository
import app.util.dpToPx
import app.util.setClickAction
import app.util2.KeyboardHelper
import app.utils.CodeFormatter
import app.widget.LoadingDialogManager
import com.dorvetor.module.account.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogBuilder
import toast.ToastUtils
import com.alibaba.android.arouter.launcher.ARouter

class AccountLogoffActivity : BaseBindingActivity<ActivityAccountLogoffBinding>() {

    /**
     * Holds the password dialog built in showPasswordDialog. It is replaced each time the dialog
     * opens and is dismissed from verifyAndLogoff on success.
     */
    private var loadingDialog: DialogBuilder? = null
    /**
     * Confirm button of the current dialog. The countdown and the click handler both act through
     * this reference, so it always points to the newest dialog's button.
     */
    private var logoffButton: Button? = null
    private val accountService by lazy { LogoutRepository() }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        setClickAction(mDataBinding.layoutHint) {
            // This selection state serves as the agreement checkbox that checkAgreementAndLogoff
            // reads.
            mDataBinding.logoImage.isSelected = !mDataBinding.logoImage.isSelected
        }
        setClickAction(mDataBinding.btnLogoff) {
            checkAgreementAndLogoff()
        }
    }


    private var countdownJob: Job? = null

    // Keeps the confirm button disabled for 15 seconds while showing the remaining time.
    private fun startCountdown() {
        var countdown = 15
        logoffButton?.isEnabled = false

        countdownJob = lifecycleScope.launch {
            while (countdown > 0) {
                // The value drops before it is shown, so the label counts 14 down to 0, one second
                // apart, before the plain label returns.
                countdown--
                withContext(Dispatchers.Main) {
                    logoffButton?.text =
                        getString(R.string.account_logoff_time, countdown)
                }
                delay(1000)
            }
            withContext(Dispatchers.Main) {
                logoffButton?.text = getString(R.string.account_logoff)
                logoffButton?.isEnabled = true
            }
            countdownJob?.cancel()
        }
    }

    private fun checkAgreementAndLogoff() {
        if (!mDataBinding.logoImage.isSelected) {
            ToastUtils.showIntMessageToast(this, R.string.account_cb_hint)
            return
        }
        showPasswordDialog()
    }

    private fun showPasswordDialog() {
        loadingDialog = DialogBuilder.Builder(this)
            .setContentView(R.layout.dialog_account_logoff)
            .setSize(dpToPx(286).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener(R.id.btn_cancel) { _, dialog -> dialog.dismiss() }
            .setOnDismissListener { onDialogDismissed() }
            .build()

        val passwordInput = loadingDialog?.findViewById<EditText>(R.id.account_pwd)
        logoffButton = loadingDialog?.findViewById(R.id.btn_ok)

        logoffButton?.let { button ->
            setClickAction(button) {
                KeyboardHelper.hideKeyboard(passwordInput)
                verifyAndLogoff(passwordInput?.text.toString())
            }
        }


        loadingDialog?.show()
        startCountdown()
    }

    private fun onDialogDismissed() {
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun verifyAndLogoff(password: String?) {
        if (password.isNullOrEmpty()) {
            ToastUtils.showIntMessageToast(this, R.string.account_pwd_null)
            return
        }

        // Lengths outside 6..20 never reach the server. For example, a 5-character password only
        // shows the password-error toast.
        if (password.length in 6..20) {
            LoadingDialogManager.showLoading(this)
            lifecycleScope.launch {
                delay(300)
                val info = accountService.logout(password)
                LoadingDialogManager.dismissAll()
                // A null result from logout counts as success. Any non-null value is formatted
                // into the failure message.
                if (info == null) {
                    ToastUtils.showIntMessageToast(
                        this@AccountLogoffActivity, R.string.account_logoff_success, true
                    )
                    loadingDialog?.dismiss()
                    // The clear-top flag returns to an existing main screen instance and removes
                    // the activities above it.
                    ARouter.getInstance().build("/app/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation()
                } else {
                    val error =
                        CodeFormatter.formatName(info, getString(R.string.account_logoff_failed))
                    ToastUtils.showMessageToast(this@AccountLogoffActivity, error)
                }
            }
        } else {
            ToastUtils.showIntMessageToast(this, R.string.account_pwd_error)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_logoff
    }
}
