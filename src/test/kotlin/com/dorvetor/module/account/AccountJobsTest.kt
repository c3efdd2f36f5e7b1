package com.dorvetor.module.account

import account.AccountManager
import backend.BackendServer
import backend.md5
import com.dorvetor.module.account.activity.AccountLogoffActivity
import com.dorvetor.module.account.activity.AccountLogoffHintActivity
import com.dorvetor.module.account.activity.AccountsActivity
import com.dorvetor.module.account.activity.RegisterActivity
import com.dorvetor.module.account.activity.ScanActivity
import com.dorvetor.module.account.activity.ScanSureLoginActivity
import com.dorvetor.module.account.activity.SetPwdActivity
import com.dorvetor.module.mine.MineFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppDriver

/** Jobs C to G: each from the app's start, through Mine and the account screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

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

    /** Phone and password (challenge, signed password); the app then holds the account's token and user. */
    @Test
    fun logInWithPhoneAndPassword() {
        steps.startAtMine()
        val id = steps.logIn("86:13800138000", "secret12")
        assertEquals(id, backend.accountIdOf(AccountManager.instance.token!!))
        assertEquals("+86 13800138000", AccountManager.instance.userInfo!!.username)
        // Mine now shows the account instead of the login entry
        val mine = steps.main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        assertTrue(driver.waitFor { mine.binding.followText.text == "+86 13800138000" })
        assertEquals(View.GONE, mine.binding.tvLogin.visibility)
    }

    /** Register by a code sent to the phone, then set the password; the new account is logged in. */
    @Test
    fun registerByCodeThenSetPassword() {
        steps.startAtMine()
        val register = steps.openRegister()
        register.binding.phoneArea.setCountryForPhoneCode(86)
        register.binding.phoneEdit.setText("13900139000")
        register.binding.accountPrivacyCheckbox.isChecked = true
        steps.click(register.binding.tvSendCode)
        assertTrue(driver.waitFor { backend.lastCaptcha("86:13900139000") != null })
        register.binding.codeEdit.setText(backend.lastCaptcha("86:13900139000"))
        steps.click(register.binding.btnReg)
        val setPwd = steps.reach(SetPwdActivity::class.java)
        setPwd.binding.accountPwdEdit.setText("newpass1")
        steps.click(setPwd.binding.btnSetPwd)
        assertTrue(driver.waitFor { setPwd.isFinishing })
        val id = backend.accountIdOf(AccountManager.instance.token!!)!!
        val account = backend.accountOf(id)!!
        assertEquals("mobile" to "13900139000", account.type to account.mobile)
        assertEquals(md5("dorvetor_newpass1"), account.passwordHash)
        assertEquals(id, AccountManager.instance.userInfo!!.idValue)
    }

    /** Password reset: Login's "forgot password", a code to the e-mail, a new password that then logs in. */
    @Test
    fun resetPasswordByEmailCode() {
        val id = backend.createAccount("email", "ann@example.com", "oldpass1")
        steps.startAtMine()
        steps.openLogin()
        steps.tap(R.id.tv_forgot_pwd)
        val reset = steps.reach(RegisterActivity::class.java)
        steps.click(reset.binding.tabLayout.getTabAt(1)!!.view)
        reset.binding.phoneEdit.setText("ann@example.com")
        steps.click(reset.binding.tvSendCode)
        assertTrue(driver.waitFor { backend.lastCaptcha("ann@example.com") != null })
        reset.binding.codeEdit.setText(backend.lastCaptcha("ann@example.com"))
        steps.click(reset.binding.btnReg)
        val setPwd = steps.reach(SetPwdActivity::class.java)
        setPwd.binding.accountPwdEdit.setText("newpass2")
        steps.click(setPwd.binding.btnSetPwd)
        assertTrue(driver.waitFor { setPwd.isFinishing })
        assertEquals(md5("dorvetor_newpass2"), backend.accountOf(id)!!.passwordHash)
        assertEquals(id, AccountManager.instance.userInfo!!.idValue)
    }

    /** Mine's account header opens the detail screen with the account, its id and VIP expiry. */
    @Test
    fun accountDetailShowsTheAccount() {
        steps.startAtMine()
        val id = steps.logIn("ann@example.com", "secret12")
        backend.grantVip(id, 30)
        val detail = steps.openDetail()
        driver.waitFor { detail.binding.accountNameItem.findViewById<TextView>(R.id.tv_content).text == "ann@example.com" }
        val content = { item: View -> item.findViewById<TextView>(R.id.tv_content).text.toString() }
        assertEquals("ann@example.com", content(detail.binding.accountNameItem))
        assertEquals(id, content(detail.binding.privacyItem))
        assertTrue(detail.binding.settingAccountSwitch.isShown)
    }

    /** Switching accounts: Detail → switch account lists the saved accounts; picking the guest makes it current. */
    @Test
    fun switchBetweenSavedAccounts() {
        steps.startAtMine()
        val guestToken = AccountManager.instance.token!!
        val guestId = backend.accountIdOf(guestToken)!!
        steps.logIn("86:13800138000", "secret12")
        steps.openDetail()
        steps.tap(R.id.setting_account_switch)
        val accounts = steps.reach(AccountsActivity::class.java)
        driver.waitFor { accounts.viewModel.items.value?.size == 2 }
        val position = accounts.viewModel.items.value!!.indexOfFirst { it.accountValue.idValue == guestId }
        steps.click(accounts.binding.recycleAccount.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById(R.id.layout_account))
        assertTrue(driver.waitFor { accounts.isFinishing })
        assertEquals(guestToken, AccountManager.instance.token)
        assertEquals(guestId, AccountManager.instance.userInfo!!.idValue)
    }

    /** Detail → cancellation → agree → password; the account is gone at the stand-in, the app is a guest again on the main screen. */
    @Test
    fun logOffAccount() {
        steps.startAtMine()
        val id = steps.logIn("86:13800138000", "secret12")
        steps.openDetail()
        steps.tap(R.id.setting_account_cancellation)
        steps.reach(AccountLogoffHintActivity::class.java)
        steps.tap(R.id.btn_next_setup)
        steps.reach(AccountLogoffActivity::class.java)
        steps.tap(R.id.layout_hint)
        steps.tap(R.id.btn_logoff)
        val dialog = steps.dialogWith(R.id.account_pwd)
        driver.runFor(15_500)
        dialog.findViewById<EditText>(R.id.account_pwd).setText("secret12")
        steps.click(dialog.findViewById<android.view.View>(R.id.btn_ok))
        steps.reach(MainActivity::class.java)
        assertNull(backend.accountOf(id))
        assertEquals("guest", backend.accountOf(backend.accountIdOf(AccountManager.instance.token!!)!!)!!.type)
        assertTrue(AccountManager.instance.userInfo!!.isGuestValue)
    }

    /** Mine's scan menu; the camera decodes another device's QR code; confirming logs that device in at the stand-in. */
    @Test
    fun scanQrCodeToLogInElsewhere() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA)
        steps.startAtMine()
        val id = steps.logIn("86:13800138000", "secret12")
        val qr = backend.createQrSession()
        steps.tap(R.id.layout_sacn, steps.main)
        val scan = steps.reach(ScanActivity::class.java)
        // The camera library hands each decoded frame to the activity's callback
        scan.onScanResultCallback(Result(qr, null, null, BarcodeFormat.QR_CODE))
        val sure = steps.reach(ScanSureLoginActivity::class.java)
        steps.tap(R.id.login)
        assertTrue(driver.waitFor { sure.isFinishing })
        val sessionId = com.google.gson.JsonParser.parseString(qr).asJsonObject["id"].asString
        assertEquals(id, backend.qrSessionAccount(sessionId))
    }
}
