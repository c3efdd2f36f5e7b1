/*
 * Shows the current account's details, with entries that open the account cancellation hint,
 * account switching and password reset screens. The current userInfo from AccountManager is pushed
 * into the data-binding layout once during initViews and again whenever an AccountChangedEvent
 * arrives on LiveEventBus. The activity passes itself to the navigation bar as its
 * LifecycleListener, so the bar's clicks come back to it.
 */
package com.dorvetor.module.account.activity

import android.content.Intent
import app.base.BaseBindingActivity
import app.util.setClickAction
import account.AccountManager
import account.binding.ActivityAccountDetailBinding
import app.util3.Logger
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.account.R
import com.jeremyliao.liveeventbus.LiveEventBus
import event.AccountChangedEvent

/**
 * Registers the screen under this ARouter path so it can be opened by path.
 */
@Route(path = "/account/detail")
class AccountDetailActivity : BaseBindingActivity<ActivityAccountDetailBinding>() {

    private var refreshOnExit = false


    override fun getLayoutId(): Int {
        return R.layout.activity_account_detail
    }

    override fun initViews() {
        super.initViews()
        // The observer is sticky, so an event posted earlier is delivered once this activity
        // becomes active and triggers a refresh.
        observeAccountChange()

        refreshSwitchState()
    }

    override fun prepareData() {
        super.prepareData()
        // This activity is passed as the LifecycleListener: left arrow taps call its onStart2, and
        // right-side taps call its onStop2.
        binding.navigationBar.setNavigationBackCallBack(this)
        binding.settingAccountCancellation.setClickAction {
            val intent = Intent(this, AccountLogoffHintActivity::class.java)
            startActivity(intent)
        }

        binding.settingAccountSwitch.setClickAction {
            val intent = Intent(this, AccountsActivity::class.java)
            startActivity(intent)
        }

        binding.settingAccountEditPwd.setClickAction {
            val intent = Intent(this, RegisterActivity::class.java)
            // RegisterActivity is reused for password reset, and the page_type extra selects that
            // mode.
            intent.putExtra("page_type", "RESET_PWD")
            startActivity(intent)
        }
    }


    /**
     * The event's contents are not read; the data always comes from AccountManager's current
     * userInfo.
     */
    private fun refreshUserInfo(event: AccountChangedEvent) {
        Logger.log("TAG_USER_INFO", "刷新用户信息-${AccountManager.instance.userInfo?.username}")

        binding.setViewData(AccountManager.instance.userInfo)
        // Applies the binding right away instead of on the next frame, so the views are updated
        // before refreshSwitchState runs.
        binding.executePendingBindings()
        refreshSwitchState()
    }


    private fun refreshSwitchState() {
        binding.setViewData(AccountManager.instance.userInfo)

        // With no userInfo the user counts as not a guest, so the switch entry's lines stay
        // visible.
        val isGuest = AccountManager.instance.userInfo?.isGuestValue ?: false
        val privateStatus = AccountManager.instance.userInfo?.privateStatus
            ?: AccountManager.Defaults.mode

        binding.settingAccountSwitch.setLinesVisible(!isGuest)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (refreshOnExit) {
            LiveEventBus.get(AccountChangedEvent::class.java).post(AccountChangedEvent())
        }
    }

    private fun observeAccountChange() {
        // The observation is tied to this activity's lifecycle and ends when the activity is
        // destroyed.
        LiveEventBus.get(AccountChangedEvent::class.java).observeSticky(this) {
            refreshUserInfo(it)
        }
    }


}
