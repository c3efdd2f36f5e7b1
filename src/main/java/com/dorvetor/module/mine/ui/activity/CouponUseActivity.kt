/*
 * Lists coupons from CouponUseViewModel in a pull-to-refresh, paged list with no selection or
 * actions. The activity starts the first load and forwards refresh and load-more gestures to the
 * view model. It then renders each LoadState the view model publishes through listState. A LoadSir
 * layer registered over refreshLayout shows loading, error and empty views in place of the list,
 * and its retry reloads the first page.
 */
package com.dorvetor.module.mine.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingActivity
import app.feed.CouponUseViewModel
import app.message.CouponUseAdapter
import app.model2.LoadState
import app.mine.binding.ActivityCouponUseBinding
import app.util2.DimenUtils
import callback.LoadingCallback
import callback.NetworkErrorCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.dorvetor.module.mine.R
import decoration.SpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import mine.empty.CouponEmptyState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Coupon use page listing coupons from CouponUseViewModel
 */
class CouponUseActivity : BaseBindingActivity<ActivityCouponUseBinding>() {

    /**
     * Stays null until initStatusLayout runs in prepareData, so the observer reaches it only
     * through safe calls.
     */
    private var statusLayout: LoadService<*>? = null
    private val viewModel: CouponUseViewModel by viewModels()

    // Initialize CouponUseAdapter
    private val adapter by lazy { CouponUseAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_coupon_use
    /**
     * Default arguments request the first page, with neither the refresh nor the load-more flag
     * set.
     */
    override fun initViews() {
        super.initViews()
        // Start loading coupon data
        viewModel.loadCoupons()
    }

    override fun prepareData() {
        super.prepareData()
        initStatusLayout()
        mDataBinding.navigation.setNavigationBackCallBack(this)
        mDataBinding.recycleCoupon.layoutManager = LinearLayoutManager(this)
        mDataBinding.recycleCoupon.adapter = adapter

        // Uses 10dp between items and below them, 16dp side margins and a 16dp gap after the last
        // item. For example, at density 3 these become 30px and 48px.
        mDataBinding.recycleCoupon.addItemDecoration(
            SpaceItemDecoration(
                spanCount = 0,
                spacing = DimenUtils.dpToPx(this, 10).toInt(),
                marginLeft = DimenUtils.dpToPx(this, 16).toInt(),
                marginRight = DimenUtils.dpToPx(this, 16).toInt(),
                topSpace = 0,
                bottomSpace = DimenUtils.dpToPx(this, 10).toInt(),
                firstItemSpace = 0,
                lastItemSpace = DimenUtils.dpToPx(this, 16).toInt()
            )
        )

        // Refresh / load more handling
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        // A refresh restarts at the first page and a load more requests the next one; both results
        // come back through listState.
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadCoupons(refresh = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadCoupons(loadMore = true)
            }
        })
    }

    override fun initListeners() {
        super.initListeners()

        // State update for list loading
        viewModel.listState.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> statusLayout?.showCallback(LoadingCallback::class.java)
                LoadState.SUCCESS -> {
                    // A SUCCESS may end either gesture, so both finish calls run. The adapter is
                    // then given viewModel.coupons as it now stands.
                    mDataBinding.refreshLayout.finishRefresh()
                    mDataBinding.refreshLayout.finishLoadMore()
                    adapter.setData(viewModel.coupons)
                    statusLayout?.showSuccess()
                }

                LoadState.FAILED -> statusLayout?.showCallback(NetworkErrorCallback::class.java)
                LoadState.NO_MORE_DATA -> {
                    // Ends the refresh and flags that no more pages exist, while still showing the
                    // rows loaded so far.
                    mDataBinding.refreshLayout.finishRefreshWithNoMoreData()
                    adapter.setData(viewModel.coupons)
                    statusLayout?.showSuccess()
                }

                LoadState.REFRESH_FAILED -> mDataBinding.refreshLayout.finishRefresh(false)
                LoadState.EMPTY -> statusLayout?.showCallback(CouponEmptyState::class.java)
                LoadState.LOAD_MORE_FAILED -> mDataBinding.refreshLayout.finishLoadMore(false)
                else -> {
                    // do nothing
                }
            }
        }
    }


    /**
     * The empty, error and loading views are registered over refreshLayout. Their retry calls
     * loadCoupons(refresh = true) to reload the first page.
     */
    private fun initStatusLayout() {
        statusLayout = LoadSir.beginBuilder()
            .addCallback(CouponEmptyState())
            .addCallback(NetworkErrorCallback())
            .addCallback(LoadingCallback())
            .build()
            .register(mDataBinding.refreshLayout) {
                // fetch data when click retry button
                viewModel.loadCoupons(refresh = true)
            }
    }
}
