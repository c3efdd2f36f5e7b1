/*
 * Runs the login screen for mobile-number or email accounts. The current loginType decides how
 * updateInputHint sets up the single account field and how buildLoginRequest turns that field into
 * an Account. The login button sends that Account, the trimmed password and the privacy checkbox
 * state to LoginViewModel. initListeners then reacts to the view model's resultLiveData by showing
 * or dismissing the loading dialog, finishing on success or toasting on failure. A history
 * dropdown, filled from the view model's filterByType list, fills the field and country code from
 * a stored account.
 */
package com.dorvetor.module.account.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import popup.HistoryPopupWindow
import account.AgreementTextHelper
import account.binding.ActivityLoginBinding
import account2.LoginViewModel
import app.account.adapter.AccountHistoryAdapter
import app.base.BaseBindingActivity
import app.model3.Account
import app.model3.AccountType
import app.util.setClickAction
import app.util2.DimenUtils
import app.util2.KeyboardHelper
import app.util2.DisplayUtils.ScreenHelper
import app.widget.LoadingDialogManager
import auth.LoginState
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.account.R
import toast.ToastUtils

@Route(path = "/account/login")
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>() {

    val viewModel: LoginViewModel by viewModels()
    /**
     * Starts as Mobile and is changed only in tabClick. It is read by the input setup, the request
     * builder and the history button.
     */
    private var loginType = AccountType.Mobile


    override fun getLayoutId(): Int = R.layout.activity_login
    override fun initViews() {
        super.initViews()
        // An account handed over (register page, switch-account dialog) fills the form on its tab
        val account = intent.getStringExtra("account") ?: return
        // A missing "account_type" counts as Mobile. Email clicks the tab whose index equals
        // Email.value. Mobile instead applies the "area" extra, which defaults to 0, as the
        // country code.
        if (intent.getIntExtra("account_type", AccountType.Mobile.value) == AccountType.Email.value) {
            mDataBinding.tabLayout.getTabAt(AccountType.Email.value)?.view?.performClick()
        } else {
            mDataBinding.phoneArea.setCountryForPhoneCode(intent.getIntExtra("area", 0))
        }
        // This runs last, so a clear done by the tab switch above cannot erase the handed account
        // text. The password field is emptied.
        updateInputHint(account)
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigationBar.setNavigationBackCallBack(this)
        // 隐私协议文本
        AgreementTextHelper.applyAgreementText(this, mDataBinding.tvPrivacy)
        // 初始化Tab
        initTabs()
        // Tapping anywhere on the privacy row flips the checkbox, and its state is sent with each
        // login.
        setClickAction(mDataBinding.layoutPrivacy) {
            mDataBinding.accountPrivacyCheckbox.isChecked =
                !mDataBinding.accountPrivacyCheckbox.isChecked
        }
        //忘记密码
        setClickAction(mDataBinding.tvForgotPwd){
            // This screen is closed first. RegisterActivity is then opened in reset-password mode
            // with CLEAR_TOP.
            finish()
            val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
            intent.putExtra("page_type", "RESET_PWD")
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        //登录
        setClickAction(mDataBinding.btnLogin){
            // The Account is null when the account field is blank. The password is trimmed before
            // it is sent.
            viewModel.login(
                loginType,
                buildLoginRequest(),
                mDataBinding.passwordEdit.text.toString().trim(),
                mDataBinding.accountPrivacyCheckbox.isChecked
            )
        }
        setClickAction(mDataBinding.layoutLoginHistory){
            showLoginHistory(loginType.value)
        }

        setClickAction(mDataBinding.layoutHidePwd) {
            // A selected icon means the password is currently visible. Tapping then switches back
            // to masking, and an unselected icon reveals it.
            val isSelected = mDataBinding.pwdToggleIcon.isSelected
            mDataBinding.pwdToggleIcon.isSelected = !isSelected
            if (isSelected) {
                mDataBinding.passwordEdit.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                mDataBinding.passwordEdit.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end after the transformation is swapped. Null text gives
            // position 0.
            mDataBinding.passwordEdit.setSelection(mDataBinding.passwordEdit.text?.length ?: 0)
        }

    }

    override fun initListeners() {
        viewModel.hasDevices.observe(this) {
            mDataBinding.setCheckedState(it)
        }
        // The first value of the pair is the state and the second an optional message. Success
        // dismisses the dialog and closes the screen. Failed shows the generic toast when the
        // message is null or empty, and otherwise adds the message. Loading shows the dialog, and
        // other states are ignored.
        viewModel.resultLiveData.observe(this) {
            when (it.first) {
                LoginState.Success -> {
                    LoadingDialogManager.dismissAll()
                    finish()
                }

                LoginState.Failed -> {
                    LoadingDialogManager.dismissAll()
                    if (it.second.isNullOrEmpty()) {
                        ToastUtils.showIntMessageToast(this, R.string.account_login_failed)
                    } else {
                        ToastUtils.showTextToast(this, R.string.account_login_failed, it.second!!)
                    }

                }

                LoginState.Loading -> {
                    LoadingDialogManager.showLoading(this)
                }

                else -> {}

            }
        }
    }

    /**
     * Closes this screen and opens RegisterActivity with CLEAR_TOP but, unlike the forgot-password
     * path, with no page_type extra.
     */
    override fun onStop2() {
        finish()
        val intent = Intent(this, RegisterActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Mobile shows the country picker and a numeric keyboard, and Email hides it and uses a text
     * keyboard. Either way the account field is overwritten with text, so the null default clears
     * it, and the password is cleared.
     */
    fun updateInputHint(text:String? = null) {
        when (loginType) {
            AccountType.Mobile -> {
                mDataBinding.phoneArea.visibility = View.VISIBLE
                mDataBinding.phoneEdit.hint = getString(R.string.account_input_phone_hint)
                mDataBinding.phoneEdit.inputType = InputType.TYPE_CLASS_NUMBER
            }

            AccountType.Email -> {
                mDataBinding.phoneArea.visibility = View.GONE
                mDataBinding.phoneEdit.hint = getString(R.string.account_input_email_hint)
                mDataBinding.phoneEdit.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
        mDataBinding.phoneEdit.setText(text)
        mDataBinding.passwordEdit.setText("")
    }

    /**
     * Example: Mobile, country code 86 and " 13800 " gives Account(86, "13800", Mobile.value).
     * Email always uses country code 0. A blank field yields null.
     */
    fun buildLoginRequest() = when (loginType) {
        AccountType.Mobile -> {
            val countryCode = mDataBinding.phoneArea.selectedCountryCodeAsInt
            val phoneNumber = mDataBinding.phoneEdit.text.toString().trim()
            if (phoneNumber.isNotEmpty()) Account(
                countryCode,
                phoneNumber,
                AccountType.Mobile.value
            ) else null
        }

        AccountType.Email -> {
            val email = mDataBinding.phoneEdit.text.toString().trim()
            if (email.isNotEmpty()) Account(0, email, AccountType.Email.value) else null
        }
    }

    /**
     * A tag of 1 selects Email and any other tag selects Mobile. Clicking the current tab does
     * nothing, so typed input survives. A real switch clears both fields.
     */
    private val tabClick = View.OnClickListener { v ->
        val newType = if (v.tag as Int == 1) AccountType.Email else AccountType.Mobile
        if (newType != loginType) {
            viewModel.filterByType(newType.value)
            loginType = newType
            updateInputHint()
        }
    }

    /**
     * Each tab view is tagged with its index, which tabClick reads, so tab order must match the
     * AccountType values.
     */
    fun initTabs() {
        // 绑定 Tab 点击事件
        for (i in 0 until mDataBinding.tabLayout.tabCount) {
            val tab = mDataBinding.tabLayout.getTabAt(i)
            tab?.view?.apply {
                tag = i
                setOnClickListener(this@LoginActivity.tabClick)
            }
        }
    }

    /**
     * 显示登录历史记录
     */
    fun showLoginHistory(type: Int) {
        // A null or empty history list shows no popup.
        val list = viewModel.filterByType(type)
        if (list.isNullOrEmpty()) return
        // The width is the screen width minus 84 dp, for example 1080 px at density 3 gives 1080 −
        // 252 = 828 px.
        val screenWidth = ScreenHelper.getScreenSize(this).first
        val popupWidth =
            (screenWidth - DimenUtils.dpToPx(this, 84)).toInt()
        val popup = HistoryPopupWindow(this, popupWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        val adapter = AccountHistoryAdapter(list)
        popup.setAdapter(adapter)
        popup.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.shape_account_login_history
            )
        )
        // Picking an entry sets the account text and country code and then dismisses the popup,
        // which triggers the arrow reset below.
        adapter.clickListener = object : AccountHistoryAdapter.OnHistoryClickListener {
            override fun onItemClick(position: Int, login: Account) {
                mDataBinding.phoneEdit.setText(login.account)
                mDataBinding.phoneArea.setCountryForPhoneCode(login.countryCode)
                popup.dismiss()
            }
        }
        // Any dismissal, whether by pick or by outside tap, turns the arrow back to 0°.
        popup.setOnDismissListener {
            resetArrowRotation()
        }
        popup.showAsDropDown(
            mDataBinding.phoneLine,
            0,
            0,
            Gravity.CENTER
        )
        // 箭头旋转动画
        ObjectAnimator.ofFloat(mDataBinding.arrowIcon, View.ROTATION, 180f).setDuration(300).start()
        KeyboardHelper.showKeyboard(mDataBinding.phoneEdit)
        mDataBinding.arrowIcon.requestFocus()
    }

    /**
     * 重置箭头旋转角度
     */
    private fun resetArrowRotation() {
        // Undoes the 180° turn made when the history popup opens, over the same 300 ms.
        ObjectAnimator.ofFloat(mDataBinding.arrowIcon, View.ROTATION, 0f).setDuration(300).start()
    }
}
