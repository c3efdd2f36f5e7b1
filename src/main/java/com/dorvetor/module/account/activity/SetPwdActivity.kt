/*
 * Lets the user set a password and follow the result. The submit button trims the typed text and
 * hands it to the view model's submitPassword. The view model then reports progress and outcome
 * through stateLive as a pair of PwdSetState and an optional message. The observer turns that pair
 * into a loading dialog, finishing the screen, or a toast. A separate eye control switches the
 * field between masked and plain text.
 */
package com.dorvetor.module.account.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.activity.viewModels
import account.binding.ActivitySetPwdBinding
import app.base.BaseBindingActivity
import app.util.setClickAction
import app.widget.LoadingDialogManager
import account2.PasswordViewModel
import auth.PwdSetState
import com.dorvetor.module.account.R
import toast.ToastUtils

class SetPwdActivity : BaseBindingActivity<ActivitySetPwdBinding>() {

    private val viewModel: PasswordViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_set_pwd
    }

    override fun initViews() {
        super.initViews()
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigationBar.apply {
            this.setNavigationBackCallBack(this@SetPwdActivity)
        }
        mDataBinding.btnSetPwd.setClickAction {
            // Surrounding whitespace is dropped before submitting. Empty or mismatched input is
            // not checked here; it comes back as a state through stateLive.
            viewModel.submitPassword(mDataBinding.accountPwdEdit.text.toString().trim())
        }
        mDataBinding.layoutHidePwd.setClickAction {
            // The image's selected flag records whether the password is currently visible. For
            // example, selected true means the field is plain, so the click masks it and clears
            // the flag.
            val isShowPwd = mDataBinding.pwdShowHideImage.isSelected
            mDataBinding.pwdShowHideImage.isSelected = !isShowPwd
            if (isShowPwd) {
                mDataBinding.accountPwdEdit.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                mDataBinding.accountPwdEdit.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            // Puts the caret back at the end of the text after the transformation method is
            // swapped, using 0 when the text is null.
            mDataBinding.accountPwdEdit.setSelection(
                mDataBinding.accountPwdEdit.text?.length ?: 0
            )
        }

        mDataBinding.layoutHidePwd.setClickAction {
            val isShowPwd = mDataBinding.pwdShowHideImage.isSelected
            mDataBinding.pwdShowHideImage.isSelected = !isShowPwd
            if (isShowPwd) {
                mDataBinding.accountPwdEdit.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                mDataBinding.accountPwdEdit.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            mDataBinding.accountPwdEdit.setSelection(
                mDataBinding.accountPwdEdit.text?.length ?: 0
            )
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.stateLive.observe(this) {
            // The first value of the pair chooses the reaction; only API_ERROR reads the second
            // value.
            when (it.first) {
                PwdSetState.Loading -> {
                    // The dialog stays up until a later state dismisses it.
                    LoadingDialogManager.showLoading(this)
                }
                PwdSetState.Success -> {
                    // Every state that ends the request first dismisses all loading dialogs, so no
                    // dialog stays over the finished screen or a toast.
                    LoadingDialogManager.dismissAll()
                    this.finish()
                }
                PwdSetState.ACCOUNT_ERROR -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(this, R.string.account_set_pwd_error_data)
                }
                PwdSetState.PWD_EMPTY -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(this, R.string.account_pwd_null)
                }
                PwdSetState.PWD_NOT_MATCH -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showIntMessageToast(this, R.string.account_pwd_error)
                }
                PwdSetState.API_ERROR -> {
                    LoadingDialogManager.dismissAll()
                    // For API_ERROR, the second value is the text shown under the error title, so it
                    // must be non-null.
                    ToastUtils.showTextToast(this, R.string.account_set_pwd_error, it.second!!)
                }
                else -> {}
            }
        }
    }
}
