/*
 * Shows the result of a payment for one order. `initView` attaches this activity to an
 * `OrderPresenter` as its listener, then asks it for the order named by the "payment_id" extra.
 * The presenter answers through `onSuccess` or `onFail`: success fills the amount and payment-info
 * views, and failure shows a fixed toast.
 */
package com.xc.vpn.free.dorvetor.views.activity

import com.obbevio.util.AbDoubleTool
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.bean.order.PayOrder
import com.xc.vpn.free.dorvetor.mvp.presenter.order.OrderPresenter
import com.xc.vpn.free.dorvetor.request.Extra
import com.xc.vpn.free.dorvetor.request.Request
import com.xc.vpn.free.dorvetor.request.ResultListener
import com.xc.vpn.free.dorvetor.utils.formatMoney
import com.xc.vpn.free.dorvetor.utils.formatTime
import com.xc.vpn.free.dorvetor.utils.showToast
import com.xc.vpn.free.dorvetor.views.base.BaseActivity
import kotlinx.android.synthetic.main.activity_paysuccess.*

class PaySuccessActivity : BaseActivity(), ResultListener<PayOrder> {


    //region Function：Presenter
    private val presenter: OrderPresenter by lazy {
        OrderPresenter()
    }
    //endregion


    //region Function：业务逻辑方法
    /**
     * 加载订单详情数据
     */
    private fun loadOrder(orderId: String?) {
        presenter.getOrder(orderId).execute()
    }

    private fun showOrder(order: PayOrder) {
        money_tip.text = order.tip
        // `amount` is divided by 100 before formatting, so 1999 shows as 19.99.
        money.text = formatMoney(AbDoubleTool.div(order.amount, 100.00))
        // For "nowpay_app" the label comes from `channelExtra`, the wallet used under that
        // channel. Unlisted channels show the unknown label.
        val paytypename = when (order.channel) {
            "alipay" -> getString(R.string.pay_type_name1)
            "wechat" -> getString(R.string.pay_type_name2)
            "paypal" -> getString(R.string.pay_type_name3)
            "nowpay_app" -> getPayTypeName(order.channelExtra)
            "balance" -> getString(R.string.pay_type_name)
            else -> getString(R.string.pay_type_unknown)
        }
        val t = getString(R.string.pay_success_info)
        // The format string takes four values in this order: order id, order name, the time shown,
        // and the payment type label. The time is the device clock when the order is displayed,
        // not a time read from the order.
        val payinfo = String.format(t, order.orderId, order.orderName
            , formatTime((System.currentTimeMillis())),
            paytypename)
        // "||" markers in the formatted text become line breaks, so one string resource can
        // describe several lines.
        payInfo.text = payinfo.replace("||", "\n")
    }

    private fun getPayTypeName(type: String): String {
        return when(type){
            "wechat" -> getString(R.string.pay_type_name2)
            "alipay" -> getString(R.string.pay_type_name1)
            else -> getString(R.string.pay_type_unknown)
        }
    }
    //endregion


    //region Function：基类实现
    override fun initView() {
        hideTitleBar()
        // Attaching comes before `loadOrder` so the presenter has a listener to report the result
        // to.
        presenter.attach(this)
        loadOrder(intent.getStringExtra("payment_id"))
        back.setOnClickListener { finish() }
        // Both the back arrow and the finish button only close the screen.
        finish.setOnClickListener { finish() }
    }

    override fun getLayoutId() = R.layout.activity_paysuccess
    //endregion

    //region Function：ResultListener<PayOrder>的实现
    override fun onSuccess(request: Request<*>, data: PayOrder, vararg extra: Extra?) {
        showOrder(data)
    }

    override fun onFail(request: Request<*>, message: String?, vararg extra: Extra?) {
        // The presenter's `message` is not shown; every failure shows the same fixed text.
        var errstr = getString(R.string.order_info_get_failed)
        showToast(errstr)
    }
    //endregion
}
