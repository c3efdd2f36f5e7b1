/*
 * Shows the membership purchase screen. It fetches payment options from the payment list endpoint,
 * shows them in a two-column grid, and fills a header with the current user's details. Tapping an
 * item's pay control sends guests to a login prompt. Other users go through VipPresenter: if no
 * config is cached in AccountSession, one is fetched and stored first, and the resulting order is
 * then passed to the shared PayManager singleton. The fragment registers itself as PayManager's
 * view, so payment outcomes come back through the PayCallback overrides. Whether member_list has
 * an adapter serves as the marker that the list has loaded successfully at least once.
 */
package com.xc.vpn.free.dorvetor.views.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.obbevio.util.AbDoubleTool
import com.obbevio.util.AbViewUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.wj.ktutils.startActivity
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.account.AccountSession
import com.xc.vpn.free.dorvetor.common.dialog.CommonDialog
import com.xc.vpn.free.dorvetor.http.ApiConfig
import com.xc.vpn.free.dorvetor.http.requestGet
import com.xc.vpn.free.dorvetor.model.ConfigMode
import com.xc.vpn.free.dorvetor.model.PaymentMode
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.module.pay.manager.PayCallback
import com.xc.vpn.free.dorvetor.module.pay.manager.PayError
import com.xc.vpn.free.dorvetor.module.pay.manager.PayManager
import com.xc.vpn.free.dorvetor.module.pay.presenter.VipPresenter
import com.xc.vpn.free.dorvetor.module.pay.viewmodel.VipViewModel
import com.xc.vpn.free.dorvetor.utils.ConnectionChecker
import com.xc.vpn.free.dorvetor.utils.LoadingDialogs
import com.xc.vpn.free.dorvetor.utils.copyText
import com.xc.vpn.free.dorvetor.utils.formatPrice
import com.xc.vpn.free.dorvetor.utils.onClick
import com.xc.vpn.free.dorvetor.utils.openRule
import com.xc.vpn.free.dorvetor.utils.show
import com.xc.vpn.free.dorvetor.views.activity.PaySuccessActivity
import com.xc.vpn.free.dorvetor.views.adapter.PayMemberAdapter
import com.xc.vpn.free.dorvetor.views.base.BaseFragment
import com.xc.vpn.free.dorvetor.views.dialog.LoginPrompt
import com.xc.vpn.free.dorvetor.views.widget.AvatarBinder
import kotlinx.android.synthetic.main.fragment_vip.*

class VipFragment : BaseFragment(), PayCallback {

    private val viewModel: VipViewModel by lazy { ViewModelProvider(this).get(VipViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip
    }

    // Sets up the retry button and pull-to-refresh. Both check connectivity first and then call
    // getData(true), so a failed request shows a toast.
    override fun onViewReady() {
        prepare()

        rule.onClick {
            requireActivity().openRule()
        }

        payment_error.onClick {
            if (!ConnectionChecker.isConnected(context)) {
                context?.show(getString(R.string.conn_fail))
            } else {
                // The blocking loading dialog shown here is hidden by getData's failure and finish
                // callbacks.
                LoadingDialogs.show(requireActivity())
                getData(true)
            }
        }

        refresh.setOnRefreshListener {
            if (!ConnectionChecker.isConnected(context)) {
                context?.show(getString(R.string.conn_fail))
                // Offline means no request runs, so nothing else would stop the spinner.
                refresh.isRefreshing = false
            } else {
                getData(true)
            }
        }
        // On first display the adapter is still null, so this call also starts the initial list
        // load.
        updateUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Refreshing the header on every resume lets login changes made on other screens appear when
    // the user returns.
    override fun onResume() {
        super.onResume()
        updateUserInfo()
        // PayManager is asked to check for a pending order each time the screen comes back to the
        // foreground.
        PayManager.instance.checkPendingOrder()
    }

    private fun prepare() {
    }

    // The list is requested only while member_list has no adapter. A failed load leaves it null,
    // so the next resume retries quietly with showError false.
    private fun updateUserInfo() {
        if (member_list.adapter == null) {
            getData()
        }
        // With no user, the header goes back to placeholder texts, drops the name's compound
        // drawables and uses the default avatar.
        if (AccountSession.getUser() == null) {
            user_name.text = getString(R.string.vip_tip)
            user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            vip2time.text = getString(R.string.vip_tip2)
            user_id.text = ""
            user_icon.setImageResource(R.mipmap.user_default)
        } else {
            AccountSession.getUser()?.run {
                // The id is visible only for non-guest users. Tapping it copies the id.
                user_id?.isVisible = !isGuest()
                user_id?.text = String.format(getString(R.string.user_id, id))
                user_id?.onClick {
                    copyText(id, requireActivity())
                }
                AvatarBinder.bind(user_icon, user_name, null, null, null, vip2time)
            }
        }
    }

    // showError is true only for user-started retries and refreshes. Automatic loads fail without
    // a toast but still reveal payment_error. The views use safe calls because the callbacks can
    // arrive after the view is gone.
    private fun getData(showError: Boolean = false) {
        val url = ApiConfig.instance.paymentListUrl()
        requestGet<ArrayList<PaymentMode>>(url,
                failure = { codeID: Int, msg: String?, e: Throwable? ->
                    payment_error?.isVisible = true
                    refresh?.isRefreshing = false
                    LoadingDialogs.hide()
                    if (showError) context?.show(getString(R.string.vip_payment_error))
                },
                finish = {
                    refresh?.isRefreshing = false
                    LoadingDialogs.hide()
                },
                success = { t: RspSuccessModel<ArrayList<PaymentMode>> ->
                    if (member_list?.adapter == null) {
                        // The first successful response builds the adapter. Its binder wires each
                        // item's title, price and pay action.
                        member_list?.run {
                            adapter = PayMemberAdapter().apply {
                                setData(t.data)
                                setBinder { item, payMode ->
                                    item?.run {
                                        text3.text = title
                                        // The item price is divided by 100 before formatting, so a
                                        // price of 999 becomes 9.99.
                                        this@VipFragment.price.text = AbDoubleTool.div(price.toDouble(), 100.0).formatPrice()
                                        pay.setOnClickListener {
                                            // Guests get a toast and the LoginPrompt dialog
                                            // instead of starting a payment.
                                            if (AccountSession.getUser()!!.isGuest()) {
                                                requireContext().show(requireContext().getString(R.string.login_zh))
                                                LoginPrompt().show(context as AppCompatActivity)
                                            } else {
                                                // The presenter is created once and kept in a field,
                                                // so onPaySuccess can close it later.
                                                if (presenter == null) {
                                                    presenter = VipPresenter()
                                                }
                                                // Without a cached config, the config is fetched and
                                                // stored in AccountSession before paying. A failed
                                                // fetch only hides the loader and shows a toast.
                                                if (AccountSession.getConfig() == null) {
                                                    LoadingDialogs.show(activity)
                                                    val configUrl = ApiConfig.instance.createOrderUrl()
                                                    requestGet<ConfigMode>(configUrl, failure = { codeID: Int, msg: String?, e: Throwable? ->
                                                        LoadingDialogs.hide()
                                                        context?.show(getString(R.string.pay_get_payway_failed))
                                                    }, success = {
                                                        AccountSession.setConfig(it.data)
                                                        LoadingDialogs.hide()
                                                        presenter?.pay(requireActivity(), price, title, screen = screen, orderBlock = {
                                                            activity?.let { act ->
                                                                LoadingDialogs.showWithText(act, getString(R.string.pay_create_order))
                                                                // PayManager needs a context and this fragment as
                                                                // its callback target before the order is paid. The
                                                                // order passed to orderBlock goes to pay together
                                                                // with the item's payId.
                                                                initPayManager()
                                                                PayManager.instance.pay(payMode?.payId, it)
                                                                presenter?.close()
                                                            }
                                                        })
                                                    })
                                                } else {
                                                    // With a config already cached, the order flow runs
                                                    // directly. Its steps match those in the fetch
                                                    // branch above.
                                                    presenter?.pay(requireActivity(), price, title, screen = screen, orderBlock = {
                                                        activity?.let { act ->
                                                            LoadingDialogs.showWithText(act, getString(R.string.pay_create_order))
                                                            initPayManager()
                                                            PayManager.instance.pay(payMode?.payId, it)
                                                            presenter?.close()
                                                        }
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Items are laid out in two columns.
                            layoutManager = GridLayoutManager(activity, 2)
                            // The check stops repeated setups from stacking extra 10dp spacing
                            // decorations.
                            if (itemDecorationCount < 1) {
                                addItemDecoration(GridSpacingItemDecoration(2, AbViewUtil.dp2px(context, 10f), false))
                            }
                        }
                    } else {
                        (member_list.adapter as PayMemberAdapter).run {
                            // Later successes replace the adapter's data and redraw the whole
                            // list.
                            setData(t.data)
                            member_list.adapter?.notifyDataSetChanged()
                        }
                    }
                    payment_error?.isVisible = (member_list.adapter as PayMemberAdapter).data.isNullOrEmpty()
                })
    }

    // The order-check dialog is built on first use and reused after that.
    private var dialog: CommonDialog? = null
    // The presenter is created when a non-guest first taps pay, and is closed after an order is
    // handed off or a payment succeeds.
    private var presenter: VipPresenter? = null

    // Registers the context and this fragment with the shared PayManager.
    private fun initPayManager() {
        PayManager.instance.attach(context)
        PayManager.instance.setView(this)
    }

    // A pending payment hides the loader and asks PayManager to query the order. Progress of that
    // query is reported through onOrderQuerying.
    override fun onPayPending() {
        LoadingDialogs.hide()
        PayManager.instance.queryOrder(context)
    }

    // Opens PaySuccessActivity and passes the order id under "payment_id". The id may be null.
    override fun onPaySuccess(orderId: String?) {
        presenter?.close()
        LoadingDialogs.hide()
        context?.startActivity<PaySuccessActivity>("payment_id" to orderId)
    }

    // Runs only while the fragment is attached to an activity, because the loader needs one.
    override fun onOrderQuerying() {
        activity?.let {
            LoadingDialogs.showWithText(it, getString(R.string.pay_order_query_result))
        }
    }

    // Each listed PayError shows its own toast. Any other value only hides the loader.
    override fun onPayError(why: PayError) {
        LoadingDialogs.hide()
        when (why) {
            PayError.Failed -> context?.show(getString(R.string.pay_failed))
            PayError.Cancel -> context?.show(getString(R.string.pay_cancel))
            PayError.OrderGetError -> context?.show(getString(R.string.pay_order_create_failed))
            PayError.PayType -> context?.show(getString(R.string.pay_data_failed))
            else -> {
            }
        }
    }

    // The dialog cannot be cancelled with back. Its cancel button only dismisses it.
    override fun showOrderCheckDialog() {
        LoadingDialogs.hide()
        if (dialog == null) {
            dialog = CommonDialog.CommonDialogBuilder(context)
                    .layout(R.layout.dialog_order_check)
                    .cancelable(false)
                    .click(R.id.btn_cancel, CommonDialog.DialogClickListener { _, dialogInterface ->
                        dialogInterface.dismiss()
                    })
                    .click(R.id.btn_ok, CommonDialog.DialogClickListener { _, dialogInterface ->
                        PayManager.instance.cancelOrder()
                        // The OK button cancels the pending order through PayManager before
                        // dismissing.
                        dialogInterface.dismiss()
                    })
                    .build()
        }
        // Outside-touch cancelling is turned off again on every show, not only when the dialog is
        // built.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }
}
