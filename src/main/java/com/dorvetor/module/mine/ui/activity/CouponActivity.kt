/*
 * Shows the user's coupons in a paged, pull-to-refresh list and lets them select rows, activate a
 * CDK or share text built by CouponViewModel. The view model owns the coupon list, the selection,
 * the load state and the activation result. The activity forwards taps and refresh gestures to it
 * and renders the states it publishes. List states drive the refresh layout and a LoadSir status
 * layer registered over it. Activation results drive a loading dialog, a toast and the removal of
 * one adapter row, and on destroy the current coupon count is posted on the event bus.
 */
package com.dorvetor.module.mine.ui.activity

import android.content.Intent
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingActivity
import app.feed.CouponViewModel
import app.message.CouponAdapter
import app.model2.LoadState
import app.model2.RequestState
import app.mine.binding.ActivityCouponBinding
import app.util.setClickAction
import app.util2.DimenUtils
import app.util2.ViewResizer
import app.utils.ShareHelper
import app.widget.LoadingDialogManager
import callback.LoadingCallback
import callback.NetworkErrorCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.dorvetor.module.mine.R
import com.jeremyliao.liveeventbus.LiveEventBus
import decoration.SpaceItemDecoration
import event.CouponCountEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import mine.empty.CouponEmptyState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtils

/**
 * Coupon list page with CDK activation and sharing
 */
class CouponActivity : BaseBindingActivity<ActivityCouponBinding>() {

    /**
     * Wraps refreshLayout so the loading, error and empty views appear in its place; it stays null
     * until initStatusLayout runs in prepareData, which is why every use is a safe call.
     */
    private var statusLayout: LoadService<*>? = null
    /**
     * Obtained through viewModels(), so the coupon list and the selection survive configuration
     * changes of this activity.
     */
    private val viewModel: CouponViewModel by viewModels()

    // Initialize CouponAdapter
    private val adapter by lazy { CouponAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_coupon
    /**
     * Called with default arguments, so this is the first page load rather than a refresh or a
     * load more.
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

        // Sizes are converted from dp, so at density 3 the 10dp item spacing and bottom space
        // become 30px, and the 16dp side margins and last-item gap become 48px.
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
        // Click region / copy event callback
        adapter.setOnItemActionListener(object : CouponAdapter.OnItemActionListener {
            // The action bar follows the selection after the toggle: tapping the only selected row
            // clears it, hasSelection() turns false and the bar slides away.
            override fun onItemClick(position: Int) {
                viewModel.toggleSelection(position)
                if (viewModel.hasSelection()) showActionLayout() else hideActionLayout()
            }

            override fun onCopy() {
                super.onCopy()
                ToastUtils.showIntMessageToast(this@CouponActivity, com.lib.core.R.string.copy_success)
            }
        })

        // Refresh / load more handling
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        // A pull-down reloads from the first page, and reaching the end asks for the next page;
        // the view model answers through listState.
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadCoupons(refresh = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadCoupons(loadMore = true)
            }
        })

        // Only starts the request; progress and the outcome arrive through activateResult.
        mDataBinding.btnCdkActivate.setClickAction {
            viewModel.activateCdk()
        }
        mDataBinding.btnCdkShare.setClickAction {
            // The view model builds the text from its current state, and ShareHelper receives it
            // with the localized share title.
            val shareText = viewModel.buildShareText()
            ShareHelper.shareText(this, getString(com.lib.core.R.string.share), shareText)
        }
    }

    override fun initListeners() {
        super.initListeners()

        // State update for list loading
        viewModel.listState.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> statusLayout?.showCallback(LoadingCallback::class.java)
                LoadState.SUCCESS -> {
                    // Both finish calls run because a SUCCESS can answer either a refresh or a
                    // load more. The adapter then receives viewModel.coupons as it now stands, not
                    // just the new page.
                    mDataBinding.refreshLayout.finishRefresh()
                    mDataBinding.refreshLayout.finishLoadMore()
                    adapter.setData(viewModel.coupons)
                    statusLayout?.showSuccess()
                }

                LoadState.FAILED -> statusLayout?.showCallback(NetworkErrorCallback::class.java)
                LoadState.NO_MORE_DATA -> {
                    // Ends the refresh and marks that no more pages exist, so the footer stops
                    // asking for more; the rows loaded so far are still shown.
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

        // Observe CDK activation result
        viewModel.activateResult.observe(this) { pair ->
            when (pair.first) {
                RequestState.LOADING -> LoadingDialogManager.showLoading(this@CouponActivity)
                RequestState.SUCCESS -> {
                    hideActionLayout()
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showMessageToast(
                        this@CouponActivity,
                        pair.second ?: getString(R.string.mine_activate_cdk_success),
                        true
                    )
                    // A value of -1 means there is no row to drop; any other index removes that
                    // single row from the adapter without reloading the list.
                    if (viewModel.pendingRemoveIndex != -1) {
                        adapter.removeItem(viewModel.pendingRemoveIndex)
                    }
                    // Checks the view model's list rather than the adapter's. When no coupons
                    // remain, the empty view replaces the list.
                    if (viewModel.coupons.isEmpty()) {
                        statusLayout?.showCallback(CouponEmptyState::class.java)
                    }
                }

                // Only closes the dialog and shows the message. The selection and the action bar
                // are left as they are, so the user can try again.
                RequestState.FAILED -> {
                    LoadingDialogManager.dismissAll()
                    ToastUtils.showMessageToast(
                        this@CouponActivity,
                        pair.second ?: getString(R.string.mine_activate_cdk_failed)
                    )
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Slides the action bar out below the page with a bottom margin of -110dp, for example -330px
     * at density 3. Selecting a row reverses it.
     */
    private fun hideActionLayout() {
        ViewResizer.createBuilder(mDataBinding.layoutAction)
            .setBottomMargin(-DimenUtils.dpToPx(this, 110).toInt())
            .setInterpolator(AccelerateInterpolator())
            .setEndAction { }
            .animate()
    }

    /**
     * A bottom margin of 0 puts the bar back at its laid-out position.
     */
    private fun showActionLayout() {
        ViewResizer.createBuilder(mDataBinding.layoutAction)
            .setBottomMargin(0)
            .setEndAction { }
            .animate()
    }

    /**
     * The three callbacks must be added here before showCallback can switch to them. Retry reloads
     * from the first page.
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

    /**
     * Event-bus subscribers receive the number of coupons held by the view model at the moment
     * this page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get(CouponCountEvent::class.java)
            .post(CouponCountEvent(viewModel.coupons.size))
    }

    override fun onStop2() {
        super.onStop2()
        startActivity(Intent(this, CouponUseActivity::class.java))
    }
}
