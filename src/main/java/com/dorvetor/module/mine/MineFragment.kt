/*
 * Shows the signed-in user's profile header and a menu of account rows, or a logged-out header
 * when no user is held. The header is drawn straight from AccountManager.instance.userInfo in
 * refreshUserInfo. Pull-to-refresh, onResume and four sticky LiveEventBus channels all call into
 * MineViewModel. Its refreshMessage stream ends the refresh spinner, and its vipInfo stream drives
 * the unread dots. Row clicks either route through ARouter paths or start activities in this
 * module directly.
 */
package com.dorvetor.module.mine

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.account.model.DistributorInfoModel
import event.AccountChangedEvent
import event.VipBadgeEvent
import event.CouponCountEvent
import app.feed.MineViewModel
import app.fragment.BaseBindingFragment
import app.liveevent.LiveEventBridge
import app.mine.binding.FragmentMineBinding
import com.alibaba.android.arouter.launcher.ARouter
import app.util.loadCircleImage
import app.util.setClickAction
import app.bus.HiBus
import account.AccountManager
import com.dorvetor.module.mine.ui.activity.CouponActivity
import com.dorvetor.module.mine.ui.activity.DeviceManagerActivity
import com.dorvetor.module.mine.ui.activity.SettingActivity
import com.dorvetor.module.mine.ui.activity.SysMsgActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.base.BaseApp
import com.module.bridging.web.IDorreViaService
import toast.ToastUtils

class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    /**
     * viewModels() scopes the model to this fragment, so its LiveData outlives view recreation.
     */
    private val viewModel: MineViewModel by viewModels()

    fun initMenuLayout() {

        // The menu layout is added to the navigation bar's right side, and its two child views are
        // looked up inside it rather than in the fragment binding.
        val menuLayout = binding.navigationBar.addRightNavView(R.layout.layout_menu_mine)
        val scanLayout = menuLayout.findViewById<View>(R.id.layout_sacn)
        val settingLayout = menuLayout.findViewById<View>(R.id.layout_setting)
        // The long toast explains why camera access is needed, but it does not block navigation:
        // the scan route opens immediately afterwards.
        scanLayout.setClickAction {
            Toast.makeText(
                activity,
                "为实现扫一扫二维码功能，需要访问您的拍摄照片和录制权限，您如果拒绝开启，将无法使用上述功能。",
                Toast.LENGTH_LONG
            ).show()
            ARouter.getInstance().build("/account/scan").navigation()
        }
        settingLayout.setClickAction { context?.startActivity(Intent(context, SettingActivity::class.java)) }
    }

    override fun initViews() {
        super.initViews()
        initMenuLayout()
        // refreshUserInfo keeps this login prompt visible for guest accounts as well as for
        // logged-out users.
        binding.tvLogin.setClickAction {
            ARouter.getInstance().build("/account/register").navigation()
        }

        // The spinner started here is only stopped when viewModel.refreshMessage emits in
        // loadData.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.layoutAccount.setClickAction {
            // With no user held, the tap is ignored, so the detail route is never opened while
            // logged out.
            if (AccountManager.instance.userInfo == null) return@setClickAction
            ARouter.getInstance().build("/account/detail").navigation()
        }
        binding.tvAddVip.setClickAction {
            // Posts page index 2 to a shared channel; whatever observes it decides which page that
            // is.
            HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(2)
        }
        binding.settingMineOrder.setClickAction { ARouter.getInstance().build("/vip/order_detail").navigation() }
        // The safe cast turns a null or unexpected navigation result into a no-op click; the rows
        // at 73 and 84 behave the same way.
        binding.settingMineAppeal.setClickAction { (ARouter.getInstance().build("/web/builder")
            .navigation() as? IDorreViaService)?.let { it.openWebHelp(context) }
        }
        binding.settingMineDevices.setClickAction {
            startActivity(Intent(context, DeviceManagerActivity::class.java)) }
        binding.settingMineCustom.setClickAction {
            (ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService)?.let {
        it.openWebAgreement(context) }
        }
        binding.settingMineNotif.setClickAction {
            val sysMsgActivity = Intent(context, SysMsgActivity::class.java)
            val vipInfo = viewModel.vipInfo.value
            // Falls back to 0 unread when no vipInfo has arrived yet.
            sysMsgActivity.putExtra("message_unread", vipInfo?.message ?: 0)
            startActivity(sysMsgActivity) }
        binding.settingMineCoupon.setClickAction { val coupon = Intent(context, CouponActivity::class.java)
            startActivity(coupon) }
        binding.settingMineIdentify.setClickAction {
            (ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService)?.let {
                it.openWebPrivacy(context) }
        }
    }

    /**
     * Resets every header view that refreshUserInfo sets, including clearing the drawables on
     * followText.
     */
    fun showLoggedOut() {
        binding.tvLogin.visibility = View.VISIBLE
        binding.followText.text = ""
        binding.tvVipTime.text = ""
        binding.tvAccountId.visibility = View.GONE
        binding.tvVipTime.visibility = View.GONE
        binding.userIcon.setImageResource(com.lib.core.R.mipmap.ic_account_default)
        binding.tvAddVip.visibility = View.GONE
        binding.followText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * Reads the account at call time rather than from the view model, so it reflects whatever
     * AccountManager holds right now.
     */
    fun refreshUserInfo() {
        val userInfo = AccountManager.instance.userInfo
        if (userInfo == null) {
            showLoggedOut()
            return
        }
        userInfo.avatar.loadCircleImage(
            binding.userIcon, com.lib.core.R.mipmap.ic_account_default
        )
        // For example, an idValue of 1024 renders as "ID:1024".
        binding.tvAccountId.text = "ID:%s".format(userInfo.idValue)
        // A null or empty nickname falls back to username.
        binding.followText.text = if (!userInfo.nickname.isNullOrEmpty()) {
            userInfo.nickname
        } else {
            userInfo.username
        }
        binding.tvLogin.visibility = if (userInfo.isGuestValue) View.VISIBLE else View.GONE
        binding.tvAccountId.visibility = View.VISIBLE
        binding.tvVipTime.visibility = View.VISIBLE
        val vipGradeResId: Int
        // vipLevel 2 selects the diamond label; any other value, including 0, selects the gold
        // label. Both branches assign vipGradeResId, so it is always initialised.
        val level: Int = if (userInfo.vipLevel == 2) {
            vipGradeResId = R.string.mine_vip_diamond
            R.mipmap.ic_mine_vip
        } else {
            vipGradeResId = R.string.mine_vip_gold
            R.mipmap.ic_mine_svip
        }
        val expire = userInfo.durationValue?.expireAt
        // Made visible above and then hidden again here when the VIP has expired or has no expiry.
        // Otherwise the label is shown with its icon at the end side.
        if (userInfo.isExpiredValue || expire == null) {
            binding.tvVipTime.visibility = View.GONE
        } else {
            binding.tvVipTime.visibility = View.VISIBLE
            binding.tvVipTime.text = getString(vipGradeResId)
            if (level != -1) {
                val svipLevel = AppCompatResources.getDrawable(BaseApp.app, level)
                binding.tvVipTime.setCompoundDrawablesWithIntrinsicBounds(null, null, svipLevel, null)
            }
        }
    }

    override fun loadData() {
        // The pair's first value goes to finishRefresh; the optional second value is shown as a
        // toast.
        viewModel.refreshMessage.observe(this) {
            binding.refreshLayout.finishRefresh(it.first)
            it.second?.let {  msg -> ToastUtils.showMessageToast(activity, msg) }
        }
        viewModel.vipInfo.observe(this) {
            // A dot appears only for a positive count, so zero clears it.
            binding.settingMineNotif.showDot(it.message > 0)
            binding.settingMineCoupon.showDot(it.cdk > 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, after loadData has attached its observers.
        viewModel.refreshIfStale()
        viewModel.syncVipInfo()
    }

    private fun onVipEvent(event: VipBadgeEvent) {
        viewModel.setVipBadge(event.badge)
    }

    private fun onUnreadEvent(event: CouponCountEvent) {
        viewModel.setVipLevel(event.count)
    }

    override
    fun initListeners() {
        super.initListeners()
        // Sticky observation delivers the last event posted before subscription, so an account
        // change made on another screen still redraws this header.
        LiveEventBus.get(AccountChangedEvent::class.java).observeSticky(this) {
            onAccountUpdated(it)
        }
        LiveEventBus.get(LiveEventBridge::class.java).observeSticky(this) {
            onLogoutEvent(it)
        }
        LiveEventBus.get(VipBadgeEvent::class.java).observeSticky(this) {
            onVipEvent(it)
        }
        LiveEventBus.get(CouponCountEvent::class.java).observeSticky(this) {
            onUnreadEvent(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    private fun onRefresh() {
        // Both calls pass true here, while onResume calls syncVipInfo with no argument.
        viewModel.refreshAccount()
        viewModel.syncVipInfo(true)
    }

    fun onAppEvent(info: DistributorInfoModel) {
    }

    private fun onAccountUpdated(event: AccountChangedEvent) {
        // The header is redrawn immediately, before the VIP sync completes.
        refreshUserInfo()
        viewModel.syncVipInfo(true)
    }

    private fun onLogoutEvent(event: LiveEventBridge) {
        // Unlike onRefresh, this passes false to refreshAccount.
        viewModel.refreshAccount(false)
        viewModel.syncVipInfo(true)
    }
}
