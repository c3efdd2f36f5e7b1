/*
 * Runs one screen that either registers a new account or starts a password reset, for a phone
 * number or an email address. The "page_type" extra picks the mode. Clicks and focus loss on the
 * image-code field read the entered account and codes and pass them to VerificationViewModel. Its
 * codeResult and imageCodeResult LiveData come back to observers that show loading, toasts, the
 * image-code row and a result icon, and that open SetPwdActivity on success. accountType is the
 * shared state: tab clicks change it, and every view-model call here gets it together with an
 * Account built from it.
 */
package com.dorvetor.module.account.activity

import android.content.Intent
import android.text.InputType
import android.view.View
import app.base.BaseBindingActivity
import app.util.loadBase64Image
import app.util.setClickAction
import account.AgreementTextHelper
import account.binding.ActivityRegisterBinding
import account2.VerificationViewModel
import app.model3.Account
import app.model3.AccountType
import app.widget.LoadingDialogManager
import auth.ImageCodeState
import auth.PageType
import auth.SendCodeState
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.account.R
import toast.ToastUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

@Route(path = "/account/register")
class RegisterActivity : BaseBindingActivity<ActivityRegisterBinding>() {

    private val viewModel: VerificationViewModel by viewModels()

    /**
     * Starts as Mobile, matching the phone tab that setupTabs adds first at index 0; only
     * onTabClick changes it.
     */
    private var accountType: AccountType = AccountType.Mobile
    /**
     * Set once in initViews and read by the hints, the tab labels and the privacy checks.
     */
    private var pageType: PageType = PageType.Register
    /**
     * Seconds left before the send-code button is enabled again.
     */
    private var countdown: Long = 0
    /**
     * The running countdown coroutine, or null once it has finished.
     */
    private var countdownJob: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initViews() {
        super.initViews()
        // Only the exact string "RESET_PWD" selects the reset mode; a missing extra or any other
        // value gives Register.
        pageType = if ("RESET_PWD" == intent.getStringExtra("page_type")) {
            PageType.RESET_PWD
        } else {
            PageType.Register
        }
        // Tabs must exist before initTabs can tag them, so this runs first.
        setupTabs(pageType)
        mDataBinding.phoneEdit.hint = phoneHint()
        if (pageType == PageType.RESET_PWD) {
            val rightNavAction = mDataBinding.navigationBar.rightNavAction
            rightNavAction?.visibility = View.GONE
            mDataBinding.btnReg.text = getString(R.string.account_reset_pwd)
            // INVISIBLE keeps the hint's space in the layout, unlike the GONE used for the privacy
            // row.
            mDataBinding.registerHintLayout.visibility = View.INVISIBLE
            mDataBinding.layoutPrivacy.visibility = View.GONE
        } else {
            mDataBinding.btnReg.text = getString(R.string.account_reg)
            mDataBinding.layoutPrivacy.visibility = View.VISIBLE
        }
        // prepareData calls initTabs again, which only writes the same tag and listener a second
        // time.
        initTabs()
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        AgreementTextHelper.applyAgreementText(this, mDataBinding.tvPrivacy)

        initTabs()
        // On the reset page privacyChecked is always true, because the checkbox is hidden there.
        mDataBinding.btnReg.setClickAction {
            viewModel.sendCode(
                accountType = accountType,
                account = buildAccount(),
                code = mDataBinding.codeEdit.text.toString().trim(),
                privacyChecked = pageType == PageType.RESET_PWD || mDataBinding.accountPrivacyCheckbox.isChecked
            )
        }
        mDataBinding.tvSendCode.setClickAction {
            // The reset page hides the agreement, so there only the register page asks for it.
            if (pageType == PageType.RESET_PWD || mDataBinding.accountPrivacyCheckbox.isChecked) {
                viewModel.sendImageCode(accountType, buildAccount())
            } else {
                // Posting straight to codeResult skips the view model, so the codeResult observer
                // shows the privacy toast.
                viewModel.codeResult.postValue(SendCodeState.PRIVACY_NOT_AGREE to null)
            }
        }
        mDataBinding.imgCodeContent.setClickAction {
            if (pageType == PageType.RESET_PWD || mDataBinding.accountPrivacyCheckbox.isChecked) {
                viewModel.fetchImageCode(accountType, buildAccount())
            } else {
                viewModel.codeResult.postValue(SendCodeState.PRIVACY_NOT_AGREE to null)
            }
        }

        // The image code is checked when the field loses focus. If the account field is empty,
        // buildAccount passes null.
        mDataBinding.imgCodeEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.verifyImageCode(
                    accountType,
                    buildAccount(),
                    mDataBinding.imgCodeEdit.text.toString().trim()
                )
            }
        }
    }

    override fun initListeners() {
        // Each emission is a state plus an optional server message. The activity is the lifecycle
        // owner, so the observers run only while it is started.
        viewModel.codeResult.observe(this) { data ->
            when (data.first) {
                SendCodeState.API_ERROR -> {
                    LoadingDialogManager.dismissAll()
                    val s = data.second
                    // A null or empty message gives the plain failure toast; otherwise the message
                    // is shown with the failure text.
                    if (s.isNullOrEmpty()) {
                        ToastUtils.showIntMessageToast(
                            this,
                            R.string.account_register_failed
                        )
                    } else {
                        ToastUtils.showTextToast(this, R.string.account_register_failed, s)
                    }
                }
                SendCodeState.Loading -> {
                    LoadingDialogManager.showLoading(this)
                }
                SendCodeState.Success -> {
                    LoadingDialogManager.dismissAll()
                    // finish() removes this screen, so going back from SetPwdActivity does not
                    // return here.
                    val i = Intent(this, SetPwdActivity::class.java)
                    startActivity(i)
                    finish()
                }
                SendCodeState.CODE_EMPTY -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(this, R.string.account_code_null)
                }
                SendCodeState.ACCOUNT_MOBILE_EMPTY -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(this, R.string.account_phone_null)
                }
                SendCodeState.ACCOUNT_EMAIL_EMPTY -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(this, R.string.account_email_null)
                }
                SendCodeState.PRIVACY_NOT_AGREE -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(
                        this,
                        R.string.account_privacy_unchecked
                    )
                }

                else -> {}
            }
        }
        viewModel.imageCodeResult.observe(this) { data ->
            when (data.first) {
                ImageCodeState.API_ERROR -> {
                    ToastUtils.showMessageToast(
                        this,
                        data.second ?: getString(R.string.account_unknown_error)
                    )
                }
                // The server asked for an image code: show its message, reveal the image-code row
                // and load a picture to solve.
                ImageCodeState.IMG_CODE -> {
                    ToastUtils.showMessageToast(
                        this,
                        data.second ?: getString(R.string.account_unknown_error)
                    )
                    setImgCodeVisible(true)
                    viewModel.fetchImageCode(accountType, buildAccount())
                }
                ImageCodeState.IMG_CODE_VERIFY_FAILED -> {
                    if (mDataBinding.imgCodeState.visibility != View.VISIBLE) {
                        mDataBinding.imgCodeState.visibility = View.VISIBLE
                    }
                    mDataBinding.imgCodeState.setImageResource(R.mipmap.img_code_error)
                    // A failed check loads a new picture, so the user retries against a fresh one.
                    viewModel.fetchImageCode(accountType, buildAccount())
                }
                ImageCodeState.IMG_CODE_VERIFY_SUCCESS -> {
                    if (mDataBinding.imgCodeState.visibility != View.VISIBLE) {
                        mDataBinding.imgCodeState.visibility = View.VISIBLE
                    }
                    mDataBinding.imgCodeState.setImageResource(R.mipmap.img_code_success)
                }

                ImageCodeState.ACCOUNT_MOBILE_EMPTY -> {
                    ToastUtils.showIntMessageToast(this, R.string.account_phone_null)
                }
                ImageCodeState.ACCOUNT_EMAIL_EMPTY -> {
                    ToastUtils.showIntMessageToast(this, R.string.account_email_null)
                }
                ImageCodeState.Success -> {
                    // Only a successful send starts the 60-second wait.
                    startCountdown()
                }
                else -> {}
            }
        }
        viewModel.imageUrl.observe(this) {
            it!!.loadBase64Image(mDataBinding.imgCodeContent)
        }
    }


    /**
     * Besides switching the area picker, hint and keyboard, this clears all three inputs and hides
     * the result icon and image-code row. A code entered for one account type is not carried over
     * to the other.
     */
    private fun switchAccountType() {
        when (accountType) {
            AccountType.Mobile -> {
                mDataBinding.phoneArea.visibility = View.VISIBLE
                mDataBinding.phoneEdit.hint = phoneHint()
                mDataBinding.phoneEdit.inputType = InputType.TYPE_CLASS_NUMBER
            }
            AccountType.Email -> {
                mDataBinding.phoneArea.visibility = View.GONE
                mDataBinding.phoneEdit.hint = emailHint()
                mDataBinding.phoneEdit.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        mDataBinding.phoneEdit.setText("")
        if (mDataBinding.imgCodeState.visibility == View.VISIBLE) {
            mDataBinding.imgCodeState.visibility = View.GONE
        }
        mDataBinding.imgCodeEdit.setText("")
        mDataBinding.codeEdit.setText("")
        setImgCodeVisible(false)
    }

    private fun startCountdown() {
        // Cancelling any earlier loop keeps two coroutines from counting down the same field.
        countdownJob?.cancel()
        setSendCodeEnabled(false)
        countdown = 60
        // lifecycleScope ends the loop if the activity is destroyed. Trace: the first pass goes
        // from 60 to 59 and shows "59 s". After 60 passes it shows "0 s", and the next pass sees 0
        // and restores the button, about 60 seconds in all.
        countdownJob = lifecycleScope.launch {
            while (true) {
                if (countdown <= 0) {
                    withContext(Dispatchers.Main) {
                        setSendCodeEnabled(true)
                        mDataBinding.tvSendCode.text =
                            getString(R.string.account_send_code)
                    }
                    countdownJob = null
                    cancel()
                    break
                } else {
                    countdown--
                    withContext(Dispatchers.Main) {
                        mDataBinding.tvSendCode.text = "${countdown} s"
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * Returns null when the trimmed input is empty. Mobile uses the picked country code, and Email
     * uses 0. For example, " 5551234 " becomes "5551234".
     */
    private fun buildAccount(): Account? {
        return when (accountType) {
            AccountType.Mobile -> {
                val code = mDataBinding.phoneArea.selectedCountryCodeAsInt
                val account = mDataBinding.phoneEdit.text.toString().trim()
                if (account.isEmpty()) return null
                Account(code, account, AccountType.Mobile.value)
            }
            AccountType.Email -> {
                val account = mDataBinding.phoneEdit.text.toString().trim()
                if (account.isEmpty()) return null
                Account(0, account, AccountType.Email.value)
            }
        }
    }

    /**
     * The wording depends on the mode, both here and in emailHint.
     */
    private fun phoneHint(): String {
        return when (pageType) {
            PageType.Register -> getString(R.string.account_input_phone_hint)
            PageType.RESET_PWD -> getString(R.string.account_input_rest_phone)
        }
    }

    private fun emailHint(): String {
        return when (pageType) {
            PageType.Register -> getString(R.string.account_input_email_hint)
            PageType.RESET_PWD -> getString(R.string.account_input_rest_email)
        }
    }

    private fun initTabs() {
        val count = mDataBinding.tabLayout.tabCount

        // Index 0 is the phone tab and index 1 is the email tab, as setupTabs adds them.
        for (index in 0 until count) {
            val tabAt = mDataBinding.tabLayout.getTabAt(index)
            // The tab index in the tag tells the click listener which account type was picked
            tabAt?.view?.tag = index
            tabAt?.view?.setOnClickListener(tabClickListener)
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when initViews calls initTabs.
     */
    private val tabClickListener = View.OnClickListener {
        onTabClick(it)
    }


    private fun setImgCodeVisible(show: Boolean) {
        // The row and its divider line are shown and hidden together.
        mDataBinding.layoutImgCode.visibility = if (show) View.VISIBLE else View.GONE
        mDataBinding.viewLineImgCode.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Both modes add the phone tab before the email tab, which is the order onTabClick relies on
     * when it maps tag 1 to Email.
     */
    private fun setupTabs(type: PageType) {
        val tabLayout = mDataBinding.tabLayout
        when (type) {
            PageType.Register -> {
                val phoneTab = tabLayout.newTab()
                phoneTab.setText(getString(R.string.account_phone_reg))
                val emailTab = tabLayout.newTab()
                emailTab.setText(getString(R.string.account_email_reg))
                tabLayout.addTab(phoneTab)
                tabLayout.addTab(emailTab)
            }
            PageType.RESET_PWD -> {
                val phoneTab = tabLayout.newTab()
                phoneTab.setText(getString(R.string.account_phone_reset))
                val emailTab = tabLayout.newTab()
                emailTab.setText(getString(R.string.account_email_reset))
                tabLayout.addTab(phoneTab)
                tabLayout.addTab(emailTab)
            }
        }
    }


    private fun onTabClick(it: View) {
        // Tag 1 means Email; any other tag means Mobile.
        val type = if ((it.tag as Int) == 1) {
            AccountType.Email
        } else {
            AccountType.Mobile
        }
        // Clicking the tab that is already active does nothing, so the entered text is kept.
        if (type != accountType) {
            accountType = type
            switchAccountType()
        }
    }

    // Goes back to the login page, handing over the entered account
    override fun onStop2() {
        val intent = Intent(this, LoginActivity::class.java)
        // With CLEAR_TOP, an existing LoginActivity in the task is reused and the activities above
        // it are removed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("account", mDataBinding.phoneEdit.text.toString())
        intent.putExtra("account_type", accountType.value)
        // The area code is sent even for an email account; it is simply the picker's current
        // value.
        intent.putExtra("area", mDataBinding.phoneArea.selectedCountryCodeAsInt)
        finish()
        startActivity(intent)
    }

    private fun setSendCodeEnabled(enabled: Boolean) {
        // Stays disabled while the countdown runs and during the request that starts it.
        mDataBinding.tvSendCode.isEnabled = enabled
    }
}
