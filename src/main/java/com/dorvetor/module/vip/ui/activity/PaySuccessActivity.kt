/*
 * Shows the result of a finished payment. On start it hands the "payment_id" and "product_id"
 * extras to the shared ContentViewModel, then watches two of its live streams. One stream fills in
 * the order summary. The other stream can open a coupon dialog. The view model has to be fetching
 * before these streams get values, so the observers set up in initListeners only react to data
 * that arrives later. The layout runs under a transparent status bar, so a spacer view is sized to
 * keep the content below it.
 */
package com.dorvetor.module.vip.ui.activity

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingActivity
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.module.vip.R
import app.content.ContentViewModel
import dialog.DialogBuilder
import format.PriceFormatter
import app.util2.DateFormatter
import app.util2.DisplayUtils
import app.order.OrderPayDetailModel
import app.router.ServiceLocator
import app.util.setClickAction
import app.vip.databinding.ActivityPaySuccessBinding

class PaySuccessActivity :
    BaseBindingActivity<ActivityPaySuccessBinding>() {

    val viewModel: ContentViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_pay_success

    override fun initViews() {
        super.initViews()
        // getStringExtra returns null for a missing extra, and that null is passed on unchanged.
        viewModel.launchFetches(
            retryQuery = intent.getStringExtra("payment_id"),
            onceQuery = intent.getStringExtra("product_id")
        )
    }

    /**
     * Makes the status bar transparent, which lets the layout draw under it. The spacer sized in
     * prepareData makes up for that.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isImmersive())
            .statusBarColor(com.lib.base.R.color.transparent)
            .init()
    }

    override fun prepareData() {
        super.prepareData()
        mDataBinding.navigation.setNavigationBackCallBack(this)
        val statusBar = mDataBinding.viewStatusBar
        // Sets the spacer view to the device's real status bar height, so the content starts just
        // below the transparent bar.
        val layoutParams = statusBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        statusBar.layoutParams = layoutParams
        // The done button goes through the same path as the system back button.
        mDataBinding.tvComplete.setClickAction {
            onBackPressed()
        }
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.results.observe(this) { bindOrderInfo(it) }
        viewModel.states.observe(this) { giftInfo ->
            val cdkType = giftInfo.giftCdkType
            // The dialog opens only when all four gift values are nonzero. For example, amount 2,
            // duration 30 and expire 0 shows nothing. A type of 1 picks the base title, and any
            // other nonzero type, such as 2, picks the svip title.
            if (giftInfo.giftCdkAmount != 0 && giftInfo.giftCdkDuration != 0 && giftInfo.giftCdkExpireDuration != 0 && cdkType != 0) {
                val title = if (cdkType == 1) {
                    getString(R.string.vip_base_vip_coupon)
                } else {
                    getString(R.string.vip_svip_vip_coupon)
                }
                showCouponDialog(
                    count = giftInfo.giftCdkAmount,
                    duration = giftInfo.giftCdkDuration,
                    title = title
                )
            }
        }
    }

    fun bindOrderInfo(detail: OrderPayDetailModel) {
        mDataBinding.moneyTip.text = detail.productName
        // The price is stored in hundredths. For example, 1999 becomes 19.99, shown with two
        // decimals.
        mDataBinding.money.text = PriceFormatter.format(detail.price / 100.0, 2)
        val payMethodName =
            when (detail.payType) {
                "alipay" -> getString(R.string.vip_pay_alipay)
                "paypal" -> getString(R.string.vip_pay_paypal)
                "wechat" -> getString(R.string.vip_pay_wechat)
                "nowpay_app" -> getPayMethodName(detail.subPayType)
                "balance" -> getString(R.string.vip_pay_balance)
                "google_play" -> getString(R.string.vip_pay_google_pay)
                else -> getString(R.string.vip_pay_unknown)
            }
        val order_id = detail.orderId
        val paySymbol = detail.priceSymbol
        val payTime = DateFormatter.formatTimeSecond(detail.payAt)
        // The values fill the resource's placeholders in this order: order id, price symbol, pay
        // time, method name. Any "||" in the formatted text then becomes a line break.
        mDataBinding.payInfo.text =
            String.format(
                getString(R.string.vip_pay_success_info),
                order_id,
                paySymbol,
                payTime,
                payMethodName
            ).replace("||", "\n")
    }

    fun getPayMethodName(subPayType: String?): String {
        // A null or unrecognised subPayType gets the unknown label.
        return if (subPayType == "alipay") {
            getString(R.string.vip_pay_alipay)
        } else if (subPayType == "wechat") {
            getString(R.string.vip_pay_wechat)
        } else {
            getString(R.string.vip_pay_unknown)
        }
    }

    fun showCouponDialog(
        count: Int,
        duration: Int,
        title: String
    ) {
        // Shows the duration and count as plain numbers. Pressing OK closes the dialog before
        // opening the mine page. If mineService is null, the button only closes the dialog.
        DialogBuilder.Builder(this)
            .setLayout(R.layout.dialog_cdk)
            .setText(R.id.tv_coupon_duration, duration.toString())
            .setText(R.id.tv_coupon_count, count.toString())
            .setText(R.id.tv_coupon_title, title)
            .setAnimStyle(com.lib.core.R.style.ani_alpha)
            .setClickListener(R.id.btn_ok) { _, dialog ->
                dialog.dismiss()
                ServiceLocator.mineService?.openMinePage(this)
            }.show()
    }
}
