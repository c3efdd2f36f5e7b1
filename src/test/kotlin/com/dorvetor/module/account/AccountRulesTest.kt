package com.dorvetor.module.account

import account.AccountManager
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import backend.BackendServer
import backend.md5
import com.dorvetor.module.account.activity.AccountLogoffActivity
import com.dorvetor.module.account.activity.AccountLogoffHintActivity
import com.dorvetor.module.account.activity.AccountsActivity
import com.dorvetor.module.account.activity.LoginActivity
import com.dorvetor.module.account.activity.ScanActivity
import com.dorvetor.module.account.activity.ScanSureLoginActivity
import com.dorvetor.module.account.activity.SetPwdActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.xc.vpn.free.dorvetor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver

/** The rules, branches and error paths the account jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {

    private lateinit var backend: BackendServer
    private lateinit var steps: AccountSteps
    private val driver get() = steps.driver

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
        steps = AccountSteps(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Login: each missing input is named before any request; a wrong password is refused with the
     * server's message and leaves the guest logged in; the tried account is offered from the history.
     */
    @Test
    fun loginRefusesMissingInputAndWrongPassword() {
        backend.createAccount("email", "ann@example.com", "secret12")
        steps.startAtMine()
        val guestToken = AccountManager.instance.token
        val login = steps.openLogin()
        steps.submitLogin(login, "ann@example.com", "")
        assertTrue(steps.shows(steps.string(R.string.account_pwd_null)))
        steps.submitLogin(login, "ann@example.com", "secret12", agree = false)
        assertTrue(steps.shows(steps.string(R.string.account_privacy_unchecked)))
        steps.submitLogin(login, "ann@example.com", "wrong-pass")
        assertTrue(steps.shows("account or password error"))
        assertEquals(guestToken, AccountManager.instance.token)
        assertFalse(login.isFinishing)
        // The history keeps the account tried: the arrow offers it again
        login.binding.phoneEdit.setText("")
        steps.click(login.binding.layoutLoginHistory)
        val list = steps.popupList()
        steps.click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("ann@example.com", login.binding.phoneEdit.text.toString())
        login.binding.phoneEdit.setText("")
        steps.click(login.binding.btnLogin)
        assertTrue(steps.shows(steps.string(R.string.account_email_null)))
    }

    /**
     * Register: the agreement and the code are required; a wrong code is refused; a second code
     * needs the image captcha (300001): a wrong image code is marked and replaced, the right one
     * lets the code through; a password outside 6..20 is refused before the request, and one the
     * server refuses logs nobody in.
     */
    @Test
    fun codeRulesAndImageCaptcha() {
        val phone = "86:13700137000"
        steps.startAtMine()
        val register = steps.openRegister()
        register.binding.phoneArea.setCountryForPhoneCode(86)
        register.binding.phoneEdit.setText("13700137000")
        steps.click(register.binding.tvSendCode)
        assertTrue(steps.shows(steps.string(R.string.account_privacy_unchecked)))
        assertNull(backend.lastCaptcha(phone))
        register.binding.accountPrivacyCheckbox.isChecked = true
        steps.click(register.binding.tvSendCode)
        assertTrue(driver.waitFor { backend.lastCaptcha(phone) != null })
        steps.click(register.binding.btnReg)
        assertTrue(steps.shows(steps.string(R.string.account_code_null)))
        register.binding.codeEdit.setText("000000".takeIf { it != backend.lastCaptcha(phone) } ?: "111111")
        steps.click(register.binding.btnReg)
        assertTrue(steps.shows("captcha error"))
        // A second code: the image captcha first
        steps.click(register.binding.tvSendCode)
        assertTrue(driver.waitFor { register.binding.layoutImgCode.visibility == View.VISIBLE && register.binding.imgCodeContent.drawable != null })
        val firstImage = backend.lastImageCaptcha(phone)!!
        register.binding.imgCodeEdit.requestFocus()
        register.binding.imgCodeEdit.setText(if (firstImage == "0000") "1111" else "0000")
        register.binding.codeEdit.requestFocus()
        assertTrue(driver.waitFor { backend.lastImageCaptcha(phone) != firstImage })
        register.binding.imgCodeEdit.requestFocus()
        register.binding.imgCodeEdit.setText(backend.lastImageCaptcha(phone))
        register.binding.codeEdit.requestFocus()
        assertTrue(driver.waitFor { backend.lastImageCaptcha(phone) == null })
        val oldCode = backend.lastCaptcha(phone)
        steps.click(register.binding.tvSendCode)
        assertTrue(driver.waitFor { backend.lastCaptcha(phone).let { it != null && it != oldCode } })
        register.binding.codeEdit.setText(backend.lastCaptcha(phone))
        steps.click(register.binding.btnReg)
        val setPwd = steps.reach(SetPwdActivity::class.java)
        setPwd.binding.accountPwdEdit.setText("12345")
        steps.click(setPwd.binding.btnSetPwd)
        assertTrue(steps.shows(steps.string(R.string.account_pwd_error)))
        assertFalse(setPwd.isFinishing)
        // The server refuses once the code's check has run out: the user stays as before, and may try again
        val before = AccountManager.instance.userInfo?.idValue
        backend.advanceClock(601)
        setPwd.binding.accountPwdEdit.setText("123456")
        steps.click(setPwd.binding.btnSetPwd)
        assertTrue(steps.shows("verification code required"))
        assertEquals(before, AccountManager.instance.userInfo?.idValue)
        backend.advanceClock(-601)
        steps.click(setPwd.binding.btnSetPwd)
        assertTrue(driver.waitFor { setPwd.isFinishing })
        assertEquals(md5("dorvetor_123456"), backend.accountOf(AccountManager.instance.userInfo!!.idValue)!!.passwordHash)
    }

    /** Log off: refused without the agreement, locked for 15 s, refused with a wrong password (the account stays). */
    @Test
    fun logOffNeedsAgreementAndTheRightPassword() {
        steps.startAtMine()
        val id = steps.logIn("86:13800138000", "secret12")
        steps.openDetail()
        steps.tap(R.id.setting_account_cancellation)
        steps.reach(AccountLogoffHintActivity::class.java)
        steps.tap(R.id.btn_next_setup)
        val logoff = steps.reach(AccountLogoffActivity::class.java)
        steps.tap(R.id.btn_logoff)
        assertTrue(steps.shows(steps.string(R.string.account_cb_hint)))
        steps.tap(R.id.layout_hint)
        steps.tap(R.id.btn_logoff)
        val dialog = steps.dialogWith(R.id.account_pwd)
        val ok = dialog.findViewById<View>(R.id.btn_ok)
        assertFalse(ok.isEnabled)
        driver.runFor(15_500)
        assertTrue(ok.isEnabled)
        dialog.findViewById<EditText>(R.id.account_pwd).setText("wrong-pass")
        steps.click(ok)
        assertTrue(steps.shows("password error"))
        assertNotNull(backend.accountOf(id))
        assertEquals(id, AccountManager.instance.userInfo!!.idValue)
        assertFalse(logoff.isFinishing)
    }

    /** Switch: a saved account whose login the server ended offers to log in again, with that account filled in. */
    @Test
    fun switchToEndedLoginOffersLogin() {
        steps.startAtMine()
        val id = steps.logIn("86:13800138000", "secret12")
        steps.openDetail()
        steps.tap(R.id.setting_account_switch)
        val accounts = steps.reach(AccountsActivity::class.java)
        driver.waitFor { accounts.viewModel.items.value?.size == 2 }
        // Back to the guest, then the phone account's login is ended elsewhere
        val items = accounts.viewModel.items.value!!
        val guestRow = items.indexOfFirst { it.accountValue.isGuestValue }
        steps.click(accounts.binding.recycleAccount.findViewHolderForAdapterPosition(guestRow)!!.itemView.findViewById(R.id.layout_account))
        assertTrue(driver.waitFor { accounts.isFinishing })
        driver.closeFinished()
        backend.kickOut(id)
        steps.tap(R.id.setting_account_switch)
        val again = steps.reach(AccountsActivity::class.java)
        driver.waitFor { again.viewModel.items.value?.size == 2 }
        val phoneRow = again.viewModel.items.value!!.indexOfFirst { it.accountValue.idValue == id }
        steps.click(again.binding.recycleAccount.findViewHolderForAdapterPosition(phoneRow)!!.itemView.findViewById(R.id.layout_account))
        val dialog = steps.dialogWith(R.id.btn_action)
        assertTrue(AccountManager.instance.userInfo!!.isGuestValue)
        steps.click(dialog.findViewById(R.id.btn_action))
        val login = steps.reach(LoginActivity::class.java)
        assertEquals("13800138000", login.binding.phoneEdit.text.toString())
        assertEquals(86, login.binding.phoneArea.selectedCountryCodeAsInt)
        login.binding.passwordEdit.setText("secret12")
        login.binding.accountPrivacyCheckbox.isChecked = true
        steps.click(login.binding.btnLogin)
        assertTrue(driver.waitFor { AccountManager.instance.userInfo?.idValue == id && login.isFinishing })
    }

    /**
     * Scan: a denied camera shows the settings hint; a code that is no login code is refused on the
     * scanner; an expired or unreadable login code fails on the confirm screen.
     */
    @Test
    fun scanRefusesWithoutCameraAndForeignOrUsedCodes() {
        steps.startAtMine()
        steps.logIn("86:13800138000", "secret12")
        steps.tap(R.id.layout_sacn, steps.main)
        val scan = steps.reach(ScanActivity::class.java)
        // The system's permission dialog: the user denies the camera
        val request = shadowOf(driver.app).nextStartedActivity
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.CAMERA))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        driver.runFor(300)
        val denied = steps.dialogWith(R.id.btn_ok)
        steps.click(denied.findViewById(R.id.btn_cancel))
        assertTrue(scan.isFinishing)
        // With the camera allowed: a web address is no login code
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA)
        driver.closeFinished()
        steps.tap(R.id.layout_sacn, steps.main)
        val scan2 = steps.reach(ScanActivity::class.java)
        scan2.onScanResultCallback(Result("https://example.com/", null, null, BarcodeFormat.QR_CODE))
        assertTrue(steps.shows(steps.string(R.string.account_not_support_login)))
        assertFalse(scan2.isFinishing)
        // A session that expired while the confirm screen was open
        scan2.onScanResultCallback(Result(backend.createQrSession(), null, null, BarcodeFormat.QR_CODE))
        val sure = steps.reach(ScanSureLoginActivity::class.java)
        backend.advanceClock(301)
        steps.tap(R.id.login)
        assertTrue(steps.shows(steps.string(R.string.login_fail)))
        assertFalse(sure.isFinishing)
        // A code that starts like a session but does not parse fails there too
        sure.finish()
        driver.closeFinished()
        steps.tap(R.id.layout_sacn, steps.main)
        steps.reach(ScanActivity::class.java).onScanResultCallback(Result("{bad", null, null, BarcodeFormat.QR_CODE))
        val bad = steps.reach(ScanSureLoginActivity::class.java)
        steps.tap(R.id.login)
        assertFalse(bad.isFinishing)
    }
}
