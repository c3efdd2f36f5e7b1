package com.dorvetor.module.account

import account.AccountManager
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dorvetor.module.account.activity.AccountDetailActivity
import com.dorvetor.module.account.activity.LoginActivity
import com.dorvetor.module.account.activity.RegisterActivity
import com.xc.vpn.free.dorvetor.MainActivity
import com.xc.vpn.free.dorvetor.R
import testing.AppDriver

/** The user's steps to and through the account screens, from the app's start. */
class AccountSteps(val backend: BackendServer, val driver: AppDriver = AppDriver(backend)) {

    lateinit var main: MainActivity

    /** App start to the main screen, then the Mine tab. */
    fun startAtMine(): MainActivity {
        main = driver.startToMain()
        tap(R.id.tab_mine, main)
        return main
    }

    /** Waits until the app shows an activity of [type] (starting what it asks for). */
    fun <T : Activity> reach(type: Class<T>, millis: Long = 20_000): T {
        driver.follow(millis) { type.isInstance(driver.current()) && !driver.current().isFinishing }
        check(type.isInstance(driver.current())) { "${type.simpleName} not reached: ${driver.reached} ${driver.windowTexts()}" }
        return type.cast(driver.current())
    }

    fun click(view: View) = driver.tap(view)

    fun tap(id: Int, activity: Activity = driver.current()) = click(activity.findViewById(id))

    /** Mine's login text (/account/register), then the bar's "log in" action. */
    fun openRegister(): RegisterActivity {
        tap(R.id.tv_login, main)
        return reach(RegisterActivity::class.java)
    }

    fun openLogin(): LoginActivity {
        openRegister()
        tap(R.id.rightNavActionTv)
        return reach(LoginActivity::class.java)
    }

    /** Fills the login screen (phone "86:number" or e-mail) and taps log in. */
    fun submitLogin(login: LoginActivity, account: String, password: String, agree: Boolean = true) {
        if (account.contains('@')) {
            click(login.binding.tabLayout.getTabAt(1)!!.view)
            login.binding.phoneEdit.setText(account)
        } else {
            click(login.binding.tabLayout.getTabAt(0)!!.view)
            login.binding.phoneArea.setCountryForPhoneCode(account.substringBefore(':').toInt())
            login.binding.phoneEdit.setText(account.substringAfter(':'))
        }
        login.binding.passwordEdit.setText(password)
        login.binding.accountPrivacyCheckbox.isChecked = agree
        click(login.binding.btnLogin)
    }

    /** From Mine: logs in with a password account the stand-in holds; returns its id. */
    fun logIn(account: String, password: String): String {
        val id = backend.createAccount(if (account.contains('@')) "email" else "mobile", account, password)
        val login = openLogin()
        submitLogin(login, account, password)
        check(driver.waitFor { login.isFinishing && AccountManager.instance.userInfo?.idValue == id }) { "login failed: ${driver.windowTexts()}" }
        driver.closeFinished()
        return id
    }

    /** Mine's account header (/account/detail). */
    fun openDetail(): AccountDetailActivity {
        driver.waitFor { driver.current() is MainActivity }
        tap(R.id.layout_account, main)
        return reach(AccountDetailActivity::class.java)
    }

    /** The showing dialog that holds a view [id]. */
    fun dialogWith(id: Int): Dialog {
        driver.waitFor { AppDriver.dialog(id) != null }
        return AppDriver.dialog(id) ?: error("no dialog with that view: ${driver.reached} ${driver.windowTexts()}")
    }

    /** The list of the popup window showing now (the login history). */
    fun popupList(): RecyclerView {
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        driver.runFor(300)
        return WindowManagerGlobal.getInstance().windowViews.reversed()
            .filter { it.javaClass.name != "com.android.internal.policy.DecorView" }.firstNotNullOf { find(it) }
    }

    /** Waits for a toast (or other floating window) showing [text]. */
    fun shows(text: String, millis: Long = 10_000): Boolean = driver.waitFor(millis) { driver.windowTexts().any { it.contains(text) } }

    fun string(id: Int): String = driver.app.getString(id)
}
