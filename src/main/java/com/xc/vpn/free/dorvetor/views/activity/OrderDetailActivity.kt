/*
 * Shows a paged list of orders and lets the user pay for one, either against an existing order id
 * or by creating a new order. Each page is fetched with a GET request, parsed on an IO coroutine
 * and handed to the adapter on the main thread. The `loading` flag and `page` counter are shared
 * by loadData, its callbacks, the pull-to-refresh handler and onResume, which all reset or advance
 * them. The activity registers itself with PayManager, which then reports progress through the
 * PayView callbacks below. onDestroy cancels requests tagged "order" and releases PayManager.
 */
package com.xc.vpn.free.dorvetor.views.activity

import android.app.Activity
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.api.ApiConfig
import com.xc.vpn.free.dorvetor.app.MyApp
import com.xc.vpn.free.dorvetor.data.AppRepository
import com.xc.vpn.free.dorvetor.model.OrderItemMode
import com.xc.vpn.free.dorvetor.model.OrderMode
import com.xc.vpn.free.dorvetor.model.RspModel
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.pay.billing.core.PayError
import com.xc.vpn.free.dorvetor.pay.billing.core.PayManager
import com.xc.vpn.free.dorvetor.pay.billing.core.PayView
import com.xc.vpn.free.dorvetor.pay.billing.ui.PayDialog
import com.xc.vpn.free.dorvetor.ui.adapter.OrderAdapter
import com.xc.vpn.free.dorvetor.ui.base.BaseActivity
import com.xc.vpn.free.dorvetor.utils.LoadingDialogs
import com.xc.vpn.free.dorvetor.utils.ToastUtils
import com.xc.vpn.free.dorvetor.views.weight.DataStatusView
import com.xc.vpn.free.dorvetor.widget.dialog.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderDetailActivity : BaseActivity(), PayView {

    /**
     * True while a page request is outstanding; only loadData sets it.
     */
    private var loading = false
    /**
     * Created on the first createOrder call and reused for later ones.
     */
    private var payDialog: PayDialog? = null
    /**
     * Built on the first showOrderCheckDialog call and reused after that.
     */
    private var orderCheckDialog: CommonDialog? = null

    private val adapter by lazy {
        OrderAdapter()
    }

    /**
     * Next page to request; reset to 1 by refresh and onResume and incremented after each
     * successful response, so page 1 is passed to setData as true and later pages as false.
     */
    var page = 1

    /**
     * Called once from initViews; onPayCancelled is the only place that unregisters.
     */
    private fun registerPayListeners() {
        PayManager.instance.run {
            addPayListener(this@OrderDetailActivity)
            addOrderListener(this@OrderDetailActivity)
        }
    }

    /**
     * The retry listener reloads the current page; the adapter callbacks pass true to pay an
     * existing order id and false to create a new order.
     */
    private fun setupList() {
        findViewById<RecyclerView>(R.id.order_list).run {

            ToastUtils.setRetryListener(this) {
                loadData()
            }
            adapter = this@OrderDetailActivity.adapter
            this@OrderDetailActivity.adapter.setModeListener(object : OrderAdapter.ModeListener {
                override fun onPayWithOrder(mode: OrderItemMode) {
                    createOrder(mode, true)
                }

                override fun onPayNewOrder(mode: OrderItemMode) {
                    createOrder(mode, false)
                }

            })
        }
    }

    /**
     * The dialog's callback receives the chosen payment type; the loading dialog shown there stays
     * up until a PayView callback such as onPayError or onPaySuccess hides it.
     */
    private fun createOrder(mode: OrderItemMode, orderId: Boolean = false) {
        (payDialog ?: PayDialog().also {
            payDialog = it
        }).show(
            this,
            mode.amount,
            title = mode.title,
            screen = findViewById<CardView>(R.id.screen),
        ) { type ->
            LoadingDialogs.show(this@OrderDetailActivity, getString(R.string.pay_create_order))
            if (orderId) {
                PayManager.instance.payWithOrderId(mode.orderId, type)
            } else {
                PayManager.instance.payWithOrder(
                    mode.orderId,
                    mode.goodsId,
                    payType = type
                )
            }
            payDialog?.dismiss()
        }
    }

    private fun loadData() {
        // The guard stops overlapping requests. It is cleared by finishLoading() through the
        // request's finish callback or the offline branch, or just below when a later page is
        // already in progress.
        if (loading) return
        loading = true
        val list = findViewById<RecyclerView>(R.id.order_list)
        list.adapter?.run {
            // The cast assumes the list's adapter is the OrderAdapter set in setupList.
            if (page != 1 && (this as OrderAdapter).loading) {
                this@OrderDetailActivity.loading = false
                return
            }
        }

        // The query carries the page number, a fixed sort value and the repository's page size as
        // the row count.
        val url = ApiConfig.getBaseUrl() + OhHttpParams().run {
            put("page", page)
            put("sort", "-updated_at")
            put("row", AppRepository.pageSize)
            paramString
        }

        // noMore compares the accumulated size with the server total: with 25 orders and a page
        // size of 10, pages 1 to 3 bring the adapter to 25 items, so noMore becomes true after
        // page 3.
        val onSuccess: (RspSuccessModel<OrderMode>) -> Unit = { response ->
            LoadingDialogs.dismissLoading()
            adapter.setData(response.data.list, page == 1)
            adapter.noMore = adapter.data.size == response.data.total
            if (adapter.data.isEmpty()) {
                findViewById<DataStatusView>(R.id.no_data).type =
                    DataStatusView.DataStatusType.NO_ORDER
            } else {
                findViewById<DataStatusView>(R.id.no_data).visibility = View.GONE
            }
            page++
        }
        // Clears the guard and stops the refresh spinner; it does not touch the list.
        val onFinish: () -> Unit = { finishLoading() }
        // Every failure goes to showError, which acts only on code -1.
        val onFail: (Int, String?, Throwable?) -> Unit = { code, message, e ->
            showError(code, message, e)
        }

        // Offline, the guard is cleared first so the retry action in the error dialog can start a
        // new request; `!!` throws if the context reference is null.
        if (!AbWifiUtil.isConnectivity(MyApp.contextRef()!!.get())) {
            onFinish()
            onFail(-1, "", null)
        } else {
            http {
                this.url = url
                tag = "order"
                requestType = HttpRequests.GET
                success = { result ->
                    // Parse off the main thread, deliver results on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // The response is first read as RspModel to check its code; only code
                            // 0 is parsed again with a TypeToken, which keeps the generic
                            // OrderMode type for Gson.
                            val errorModel = GsonUtil.getGson().fromJson(result, RspModel::class.java)
                            if (errorModel.code == 0) {
                                val response: RspSuccessModel<OrderMode> = GsonUtil.getGson().fromJson(
                                    result,
                                    object : TypeToken<RspSuccessModel<OrderMode>>() {}.type
                                )
                                GlobalScope.launch(Dispatchers.Main) {
                                    onSuccess(response)
                                }
                            } else {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Server error codes reach showError, which ignores any code
                                    // other than -1.
                                    onFail(errorModel.code, errorModel.message, null)
                                }
                            }
                        } catch (e: Exception) {
                            // A parse failure is only logged; no success or fail callback runs, so
                            // the list stays as it was.
                            e.printStackTrace()
                        }
                    }
                }
                fail = onFail
                finish = onFinish
            }
        }
    }

    /**
     * Only code -1, produced by the offline branch, shows the error dialog; its first action
     * reloads and dismisses the loading dialog, and its second closes the activity.
     */
    private fun showError(code: Int, message: String?, e: Throwable?) {
        if (code == -1) {
            LoadingDialogs.showError(activity as Activity, {
                loadData()
                LoadingDialogs.dismissLoading()
            }, { finish() })
        }
    }

    private fun finishLoading() {
        loading = false
        findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
    }

    override fun initViews() {
        title_content.text = getString(R.string.order_detail)
        setupList()
        registerPayListeners()
        // A pull-to-refresh restarts from page 1, so the next success replaces the list.
        findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            page = 1
            loadData()
        }
    }

    /**
     * After this, the activity gets no further pay callbacks until it is recreated, because
     * registration happens only in initViews.
     */
    override fun onPayCancelled() {
        LoadingDialogs.hideLoading()
        PayManager.instance.unregisterListener(this)
    }

    /**
     * The payment id is passed as the "payment_id" extra even when it is null.
     */
    override fun onPaySuccess(paymentId: String?) {
        payDialog?.dismiss()
        LoadingDialogs.hideLoading()
        AnkoInternals.internalStartActivity(
            this,
            PaySuccessActivity::class.java,
            arrayOf("payment_id" to paymentId)
        )
    }

    override fun onQueryResult() {
        // `activity` comes from BaseActivity; the loading dialog is skipped when it is null.
        activity?.run {
            LoadingDialogs.show(this, getString(R.string.pay_order_query_result))
        }
    }

    override fun onPayError(error: PayError) {
        LoadingDialogs.hideLoading()
        when (error) {
            PayError.Failed -> {
                ToastUtils.showToast(this, getString(R.string.pay_failed))
            }
            PayError.Cancel -> {
                ToastUtils.showToast(this, getString(R.string.pay_cancel))
            }
            PayError.OrderGetError -> {
                ToastUtils.showToast(this, getString(R.string.pay_order_create_failed))
            }
            PayError.PayType -> {
                ToastUtils.showToast(this, getString(R.string.pay_data_failed))
            }
            else -> {
            }
        }
    }

    override fun showOrderCheckDialog() {
        LoadingDialogs.hideLoading()
        if (orderCheckDialog == null) {
            // The dialog cannot be cancelled by back or outside touch, so the user must choose one
            // of its two buttons.
            orderCheckDialog = CommonDialog.CommonDialogBuilder(this)
                .setLayout(R.layout.dialog_order_check)
                .setCancelable(false)
                .setOnClick(R.id.btn_cancel, OrderCheckCancelListener)
                .setOnClick(R.id.btn_ok, OrderCheckConfirmListener)
                .build()
        }
        orderCheckDialog?.show()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_orderdetail
    }

    /**
     * Stateless singletons act only on the dialog passed in.
     */
    private object OrderCheckCancelListener : CommonDialog.DialogClickListener {
        override fun onClick(view: View, dialog: CommonDialog) {
            dialog.dismiss()
        }
    }

    private object OrderCheckConfirmListener : CommonDialog.DialogClickListener {
        override fun onClick(view: View, dialog: CommonDialog) {
            // Confirming tells PayManager to continue the order check before the dialog closes.
            PayManager.instance.confirmOrderCheck()
            dialog.dismiss()
        }
    }


    override fun onDestroy() {
        // The tag matches the one set in loadData, so this cancels outstanding order-list
        // requests.
        OhHttpClient.getInit().destroyUrl("order")
        PayManager.instance.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first one, reloads from page 1, so the initial load happens
        // here rather than in initViews.
        page = 1
        loadData()
        // Each resume also asks PayManager to check for payments left pending.
        PayManager.instance.checkPendingPay()
    }
}
