/*
 * Shows the user's orders in a list with pull-to-refresh and load-more. Empty and network-error
 * views are laid over the content. Each order can have its id copied, open a consult page, be paid
 * now or be bought again. The view model's order and load-state LiveData drive the adapter, the
 * refresh layout and the state views. Payment goes through startPay, which keeps only the order's
 * payment types that also appear in the view model's list, then passes the chosen one to
 * PaymentHandle.
 */
package com.dorvetor.module.vip.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.vip.PaymentHandle
import com.dorvetor.module.vip.R
import com.module.bridging.web.IDorreViaService
import app.base.BaseBindingActivity
import app.vip.databinding.ActivityOrderDetailBinding
import app.vip.ui.OrderListAdapter
import app.order.Payment
import app.order.PaymentPurchaseModel
import app.order.PurchaseDataModel
import app.content.OrderDetailViewModel
import app.game.payment.PaymentDialog
import app.util.copyToClipboard
import app.util2.DimenUtils
import app.model2.LoadState
import app.widget.LoadingDialogManager
import toast.ToastUtils
import ui.empty.NoOrderDataView
import callback.NetworkErrorCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/vip/order_detail")
class OrderDetailActivity : BaseBindingActivity<ActivityOrderDetailBinding>() {
    private val adapter by lazy { OrderListAdapter() }
    private val viewModel by viewModels<OrderDetailViewModel>()

    /**
     * Stays null until initPageState runs, and every use goes through ?., so before that a load
     * state only finishes the refresh layout.
     */
    private var pageStateHelper: LoadService<*>? = null

    /**
     * Created lazily on its first use in initViews, where it is registered as a lifecycle observer
     * of this activity.
     */
    private val paymentHandle by lazy { PaymentHandle(this) }
    override fun getLayoutId(): Int = R.layout.activity_order_detail

    override fun initViews() {
        super.initViews()

        lifecycle.addObserver(paymentHandle)

        // The state views must wrap layoutContent before the first load starts, so its result can
        // switch to the empty or error view.
        initPageState()
        viewModel.loadOrders()
    }

    override fun prepareData() {
        super.prepareData()

        mDataBinding.navigation.setNavigationBackCallBack(this)

        initRecyclerView()
        //刷新
        mDataBinding.layoutRefresh.setOnRefreshListener {
            viewModel.refresh(true)
        }
        //加载更多
        mDataBinding.layoutRefresh.setOnLoadMoreListener {
            // Load-more uses the same loadOrders call as the first load in initViews, while
            // pull-down goes through refresh(true).
            viewModel.loadOrders()
        }
    }

    override fun initListeners() {
        super.initListeners()

        viewModel.orders.observe(this) { items ->
            adapter.updateItems(items!!)
        }
        viewModel.loadState.observe(this) {
            // Every branch calls finishRefresh(); only SUCCESS and NO_MORE_DATA bring the content back, while
            // EMPTY and FAILED leave a state view over it.
            when (it) {
                LoadState.EMPTY -> {
                    pageStateHelper?.showCallback(NoOrderDataView::class.java)
                    mDataBinding.layoutRefresh.finishRefresh()
                }

                LoadState.SUCCESS -> {
                    mDataBinding.layoutRefresh.finishRefresh()
                    mDataBinding.layoutRefresh.finishLoadMore()
                    pageStateHelper?.showSuccess()
                }

                LoadState.NO_MORE_DATA -> {
                    mDataBinding.layoutRefresh.finishRefresh()
                    mDataBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    pageStateHelper?.showSuccess()
                }

                LoadState.FAILED -> {
                    mDataBinding.layoutRefresh.finishRefresh()
                    // Passes false here, unlike the plain finishLoadMore() in the SUCCESS branch.
                    mDataBinding.layoutRefresh.finishLoadMore(false)
                    pageStateHelper?.showCallback(NetworkErrorCallback::class.java)
                }

                else -> {}
            }
        }
    }


    private fun initRecyclerView() {
        with(mDataBinding.recycleOrder) {
            layoutManager = LinearLayoutManager(this@OrderDetailActivity)
            // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers, so it
            // has to come before the adapter is attached on the next line.
            this@OrderDetailActivity.adapter.setHasStableIds(true)
            adapter = this@OrderDetailActivity.adapter
            // 16 dp in pixels, used for three of the decoration's four values; the first is 0.
            val space =
                DimenUtils.dpToPx(this@OrderDetailActivity, 16).toInt()
            addItemDecoration(
                SpaceItemDecoration(
                    0,
                    space,
                    space,
                    space,
                )
            )
            this@OrderDetailActivity.adapter.listener2 = object : OrderListAdapter.OrderActionListener() {
                override fun onOrderDetail(order: app.order.OrderItemModel) {
                    // Tapping an order's detail action copies its id instead of opening a new
                    // screen.
                    order.id.copyToClipboard(this@OrderDetailActivity)
                    ToastUtils.showIntMessageToast(
                        this@OrderDetailActivity,
                        R.string.vip_copy_success,
                        true
                    )
                }

                override fun onContactConsult() {
                    val service =
                        ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService
                    service?.openWebAgreement(this@OrderDetailActivity)
                }

                override fun onBuyAgain(order: app.order.OrderItemModel) {
                    // Buying again sets isRetry, so startPurchase gets a null order id and does
                    // not reuse this order.
                    startPay(order, true)
                }

                override fun onPayNow(order: app.order.OrderItemModel) {
                    startPay(order)
                }

            }
        }
    }

    private fun initPageState() {
        pageStateHelper = LoadSir.beginBuilder()
            .addCallback(NoOrderDataView())
            .addCallback(NetworkErrorCallback()).build().register(mDataBinding.layoutContent) {
                // Tapping retry on a state view calls autoRefresh() on the refresh layout.
                mDataBinding.layoutRefresh.autoRefresh()
            }
    }

    /**
     * Shows a loading dialog and then checks the payment types in two stages, with a toast on each
     * failure. It then opens PaymentDialog with the payment types that are left.
     */
    private fun startPay(order: app.order.OrderItemModel, isRetry: Boolean = false) {
        LoadingDialogManager.showLoading(this)

        lifecycleScope.launch {
            // Runs in lifecycleScope, so the delay and the rest are cancelled if the activity is
            // destroyed.
            delay(500)

            val orderPayMethods = order.paymentTypes
            if (null == orderPayMethods || orderPayMethods.isEmpty()) {
                // This exit comes before the dismiss at the next stage, so it has to close the
                // loading dialog itself.
                LoadingDialogManager.dismissAll()
                ToastUtils.showIntMessageToast(
                    this@OrderDetailActivity,
                    R.string.vip_pay_get_payway_failed
                )
                return@launch
            }

            // Suspends for the available payment ways and returns a success flag together with the
            // list.
            val (isSuccess, paymentList) = viewModel.getPayWays()
            LoadingDialogManager.dismissAll()
            if (!isSuccess) {
                ToastUtils.showIntMessageToast(
                    this@OrderDetailActivity,
                    R.string.vip_pay_get_payway_failed
                )
                return@launch
            }

            if (null == paymentList || paymentList.isEmpty()) {
                ToastUtils.showIntMessageToast(
                    this@OrderDetailActivity,
                    R.string.vip_pay_get_payway_failed
                )
                return@launch
            }

            val filterPayList = arrayListOf<app.order.PaymentTypeModel>()
            // Keyed by tag. A duplicate tag keeps the last entry, which does not matter because
            // the map is only used to check keys.
            val payWayMaps = hashMapOf<Any?, app.order.PaymentTypeModel>()
            paymentList.forEach {
                payWayMaps[it.tag] = it
            }
            // Keeps the order's own entries in the order's sequence. For example, order types [A,
            // B, C] and fetched types [B, C, D] give [B, C]. If nothing matches, the dialog still
            // opens with an empty list.
            orderPayMethods.forEach {
                if (payWayMaps.containsKey(it.tag)) {
                    filterPayList.add(it)
                }
            }
            PaymentDialog().showPaymentDialog(
                this@OrderDetailActivity,
                filterPayList,
                order.symbol,
                order.countryPriceFormatted
            ) { payWay ->
                val purchase = PurchaseDataModel(order.productId, order.googlePlayId)
                val payment = Payment(
                    payWay.allowSubscribe,
                    payWay.payType,
                    payWay.tag,
                    payWay.subPayType
                )
                val paymentModel = PaymentPurchaseModel(purchase, payment)
                // A retry passes null so a new order is made. Paying now passes the existing order
                // id.
                val orderId = if (isRetry) null else order.id
                paymentHandle.startPurchase(paymentModel, orderId)
            }
        }
    }
}
