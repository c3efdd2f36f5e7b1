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
import com.dorvetor.module.mine.R
import decoration.SpaceItemDecoration
import jl.f
import mine.empty.CouponEmptyState
import ml.h_2

/**
 * Coupon use page listing coupons from CouponUseViewModel
 */
class CouponUseActivity : BaseBindingActivity<ActivityCouponUseBinding>() {

    private var statusLayout: qg.c<*>? = null
    /**
     * The ViewModel is scoped to this activity, so the loaded coupons survive a configuration
     * change.
     */
    private val viewModel: CouponUseViewModel by viewModels()

    // Initialize CouponUseAdapter
    private val adapter by lazy { CouponUseAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_coupon_use
    override fun initViews() {
        super.initViews()
        // Start loading coupon data
        viewModel.loadCoupons()
    }

    override fun prepareData() {
        super.prepareData()
        // statusLayout is built before the observers can use it. Until then its ?. calls do
        // nothing.
        initStatusLayout()
        mDataBinding.navigation.setNavigationBackCallBack(this)
        mDataBinding.recycleCoupon.layoutManager = LinearLayoutManager(this)
        mDataBinding.recycleCoupon.adapter = adapter

        mDataBinding.recycleCoupon.addItemDecoration(
            SpaceItemDecoration(
                marginBottom = 0,
                horizontalSpacing = DimenUtils.dpToPx(this, 10).toInt(),
                marginLeft = DimenUtils.dpToPx(this, 16).toInt(),
                marginRight = DimenUtils.dpToPx(this, 16).toInt(),
                topSpace = 0,
                bottomSpace = DimenUtils.dpToPx(this, 10).toInt(),
                startPosition = 0,
                endPosition = DimenUtils.dpToPx(this, 16).toInt()
            )
        )

        // Refresh / load more handling
        mDataBinding.refreshLayout.m(true)
        mDataBinding.refreshLayout.G(object : h_2 {
            override fun b(refreshLayout: f) {
                viewModel.loadCoupons(refresh = true)
            }

            override fun o(refreshLayout: f) {
                viewModel.loadCoupons(loadMore = true)
            }
        })
    }

    override fun initListeners() {
        super.initListeners()

        // State update for list loading
        viewModel.listState.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> statusLayout?.g(LoadingCallback::class.java)
                // SUCCESS and NO_MORE_DATA both replace the adapter data with the full
                // viewModel.coupons list.
                LoadState.SUCCESS -> {
                    mDataBinding.refreshLayout.q()
                    mDataBinding.refreshLayout.V()
                    adapter.setData(viewModel.coupons)
                    statusLayout?.h()
                }

                // A first-load failure covers the list with the error view. Its retry runs the
                // handler registered in initStatusLayout.
                LoadState.FAILED -> statusLayout?.g(NetworkErrorCallback::class.java)
                LoadState.NO_MORE_DATA -> {
                    mDataBinding.refreshLayout.l0()
                    adapter.setData(viewModel.coupons)
                    statusLayout?.h()
                }

                // Refresh and load-more failures leave the shown rows and status view alone.
                LoadState.REFRESH_FAILED -> mDataBinding.refreshLayout.Y(false)
                LoadState.EMPTY -> statusLayout?.g(CouponEmptyState::class.java)
                LoadState.LOAD_MORE_FAILED -> mDataBinding.refreshLayout.p(false)
                else -> {
                    // do nothing
                }
            }
        }
    }


    /**
     * The empty, error and loading views are registered over refreshLayout. Their retry calls
     * loadCoupons(loadMore = true).
     */
    private fun initStatusLayout() {
        statusLayout = qg.d.b_2()
            .a(CouponEmptyState())
            .a(NetworkErrorCallback())
            .a(LoadingCallback())
            .c()
            .e(mDataBinding.refreshLayout) {
                // fetch data when click retry button
                viewModel.loadCoupons(loadMore = true)
            }
    }
}
