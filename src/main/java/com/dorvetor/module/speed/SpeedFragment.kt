/*
 * Drives the speed-up screen: a connect button, a draggable bottom sheet that lists node
 * categories or a single light-mode line, and header menus, banners, a share tip and several
 * dialogs around them. Shared state lives in SpeedModeManager (connect type, chosen, auto and
 * light nodes, trial expiry) and SpeedConnector (VPN readiness and connection), and
 * updateNodeInfo, updateLightNode and updateSheetVisibility redraw the views from that state after
 * each change. initViews looks up the views and wires the clicks, and it must run before
 * initListeners, which subscribes to events, attaches this fragment to SpeedConnector and picks
 * the launch layout. SpeedConnector then calls back into handleAction and
 * onConnectionStateChanged, and VpnController reports the permission outcome to
 * onVpnPermissionResult. The fragment is detached from SpeedConnector in onDestroy.
 */
package com.dorvetor.module.speed

import account.AccountManager
import app.speed.adapter.ImageBannerAdapter
import app.speed.adapter.NodeCategoryAdapter
import app.speed.adapter.RecommendAdapter
import androidx.appcompat.app.AlertDialog
import app.channel.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.BannerModel
import app.base.BaseActivity
import app.bus.HiBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.shape.view.ShapeButton
import com.dorvetor.module.speed.activity.SpeedAdvSettingActivity
import com.dorvetor.module.speed.view.SwitchTipsPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lib.base.BaseApp
import com.module.bridging.app.ILinesSideService
import com.module.bridging.game.IGameCoreService
import com.module.bridging.web.IDorreViaService
import com.skydoves.androidveil.VeilLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import app.config.ConfigManager
import app.config.RemoteConfig
import app.config.StartupGate
import speed.SpeedConnector
import app.speed.binding.FragmentSpeedBinding
import decoration.SpaceItemDecoration
import app.speed.SaleBannerDialog
import app.speed.SpeedModeDialog
import app.speed.SpeedModeDialog2
import app.event.DualFlagEvent
import app.event.FlagEvent
import app.util.dpToPx
import app.util.setClickAction
import app.util.setLinkText
import app.fragment.BaseBindingFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linkclick.LinkClickListener
import app.proxy.SpeedModeManager
import app.model.LightNodeModel
import app.model.NodeModel
import dialog.DialogBuilder
import razerdp.basepopup.BasePopupWindow
import app.router2.RouteConfig
import app.router2.Router
import app.prefs.KvStore
import toast.ToastUtils
import app.util2.DimenUtils
import app.util3.Logger
import com.alibaba.android.arouter.launcher.ARouter
import app.utils.DeviceInfoCollector
import app.utils.OemPermissionHelper
import app.utils.ShareHelper
import vpn.VpnController
import app.speed.viewmodel.SpeedViewModel2
import app.widget.DialogHelper
import com.lib.core.R as CoreR
import com.app.kits.R as KitsR
import com.lib.base.R as BaseR

/**
 * Serves as the SpeedConnector's screen-side service, which receives switch actions and connection
 * states, and as the VpnController callback for the VPN permission result.
 */
class SpeedFragment : BaseBindingFragment<FragmentSpeedBinding>(),
    SpeedConnector.SpeedService, VpnController.Callback {

    /**
     * Built on first use and kept for the fragment's life; it is refilled in onSpeedModeEvent and
     * is redrawn with notifyDataSetChanged whenever the auto-line switch or the categories change.
     */
    private val nodeAdapter by lazy { NodeCategoryAdapter() }
    private val viewModel: SpeedViewModel2 by viewModels()
    /**
     * Created with this fragment as both host and callback, so the outcome of prepare() in
     * openGameCoreService comes back through onVpnPermissionResult.
     */
    private val vpnPermissionHelper = VpnController(this, this)
    /**
     * Refilled with the light-mode node list only in onSpeedModeEvent, when an event switches the
     * screen to light mode.
     */
    private val lightLineAdapter by lazy { RecommendAdapter() }

    /**
     * Stays null until setupBottomSheet runs; every use is a safe call, so a state change asked
     * for earlier does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Created on the first tap on the mode menu and reused for later taps.
     */
    private var modeDialog: SpeedModeDialog2? = null
    /**
     * Non-null only while the switch-tips popup is showing; its dismiss listener sets it back to
     * null.
     */
    private var switchTipsPopup: BasePopupWindow? = null

    /**
     * Both banner adapters are created in initViews, before initObservers registers the LiveData
     * observers that fill them, so those observers find them non-null.
     */
    private var bottomBannerAdapter: BannerImageAdapter<BannerModel>? = null
    private var announcementAdapter: ImageBannerAdapter? = null

    /**
     * All view references below are looked up once in initViews with findViewById; each one is
     * nullable and used through safe calls, so a layout without a given id leaves that part of the
     * screen untouched.
     */
    private var layoutVeilHeader: VeilLayout? = null
    private var ivLightNode: ImageView? = null
    private var tvLightNode: TextView? = null
    private var ivLightLinesEnter: ImageView? = null
    private var tvLightNodeContent: TextView? = null
    private var ivLinesEnter: ImageView? = null
    private var tvCurrentNode: TextView? = null
    private var tvNodeType: TextView? = null
    private var switchNodeAuto: SwitchCompat? = null
    private var layoutAutoNodeInfo: LinearLayout? = null
    private var tvAutoNode: TextView? = null
    private var tvSpeedMode: TextView? = null
    private var layoutModeSwitch: FrameLayout? = null

    private var recycleNodes: RecyclerView? = null
    /**
     * Set to the same list as recycleNodes; onSlide fades its alpha, and the advanced-settings
     * click reads that alpha to ignore taps while the sheet is collapsed.
     */
    private var recycleSheet: RecyclerView? = null

    private var refreshNo: View? = null
    private var refreshLoading: View? = null

    private var layoutLinesHeader: LinearLayout? = null
    private var layoutNodes: ConstraintLayout? = null
    private var layoutAllLine: ConstraintLayout? = null

    private var layoutConciseLine: ConstraintLayout? = null
    private var layoutConciseHeader: ViewGroup? = null

    private var layoutLightHeader: ViewGroup? = null
    private var cgSettings: ViewGroup? = null
    private var layoutNodeStyle: RelativeLayout? = null
    private var layoutNodeAuto: RelativeLayout? = null
    private var layoutRefresh: LinearLayout? = null
    private var layoutSkeleton: ConstraintLayout? = null

    // 高级设置
    private var advSettingView: View? = null

    /**
     * When true, the back handler in isLazyLoadEnabled collapses the sheet even if it is not fully
     * expanded.
     */
    private var expandedOnBack: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_speed

    /**
     * The header menu is added first because it inflates into binding.navigationBar. The lookups
     * come next, and setupBottomSheet must follow them because its callbacks read the fields they
     * fill.
     */
    override fun initViews() {
        super.initViews()
        setupHeaderMenu()

        layoutLinesHeader = getRootView().findViewById(R.id.layout_lines_header)
        ivLinesEnter = getRootView().findViewById(R.id.iv_lines_enter)
        layoutNodes = getRootView().findViewById(R.id.layout_nodes)
        recycleNodes = getRootView().findViewById(R.id.recycle_nodes)
        layoutNodeStyle = getRootView().findViewById(R.id.layout_node_style)
        tvCurrentNode = getRootView().findViewById(R.id.tv_current_node)
        tvNodeType = getRootView().findViewById(R.id.tv_node_type)
        switchNodeAuto = getRootView().findViewById(R.id.switch_node_auto)
        layoutAutoNodeInfo = getRootView().findViewById(R.id.layout_auto_node_info)
        tvAutoNode = getRootView().findViewById(R.id.tv_auto_node)

        layoutRefresh = getRootView().findViewById(R.id.layout_refresh)
        refreshNo = getRootView().findViewById(R.id.refresh_no)
        refreshLoading = getRootView().findViewById(R.id.refresh_loading)
        layoutNodeAuto = getRootView().findViewById(R.id.layout_node_auto)
        layoutAllLine = getRootView().findViewById(R.id.layout_all_line)
        layoutConciseLine = getRootView().findViewById(R.id.layout_concise_line)
        layoutSkeleton = getRootView().findViewById(R.id.layout_skeleton)
        layoutConciseHeader = getRootView().findViewById(R.id.layout_concise_header)

        ivLightNode = getRootView().findViewById(R.id.iv_light_node)
        tvLightNode = getRootView().findViewById(R.id.tv_light_node)
        tvLightNodeContent = getRootView().findViewById(R.id.tv_light_node_content)
        ivLightLinesEnter = getRootView().findViewById(R.id.iv_light_lines_enter)
        layoutVeilHeader = getRootView().findViewById(R.id.layout_veil_header)

        layoutModeSwitch = getRootView().findViewById(R.id.layout_mode_switch)
        advSettingView = getRootView().findViewById(R.id.tv_adv_setting)
        // From here on recycleSheet and recycleNodes refer to the same RecyclerView.
        recycleSheet = recycleNodes
        // 切换到均衡节点查询选择
        layoutNodeAuto?.setClickAction {
            // The tap toggles the auto (balanced) line. When the switch is off, it clears the
            // chosen node, stores connect type 1, collapses the sheet and then reconnects or asks
            // for VPN permission. When the switch is already on, the tap only turns it off and
            // clears autoLineSelected, with no reconnect and no change to the stored connect type.
            val speedConnector = SpeedConnector.instance
            // Returns before any state change, so the switch and the stored choice stay as they
            // were while the VPN is not usable.
            if (speedConnector.isVpnNotReady()) {
                openVpnWhenNotReady()
                return@setClickAction
            }
            val checked = switchNodeAuto?.isChecked ?: false
            if (!checked) {
                val modeManager = SpeedModeManager.instance
                // 清空item选择态
                modeManager.setChosenNode(null)
                // 切换到均衡-自动线路
                modeManager.saveConnectType(1)
                // 收起面板
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                // 重联
                if (speedConnector.isVpnPrepared) {
                    // Reconnects at once only when the VPN permission is already in place;
                    // otherwise the connect starts later from onVpnPermissionResult.
                    speedConnector.startConnect(true)
                } else {
                    openGameCoreService() // 激活虚拟网络权限
                }
            }
            // autoLineSelected mirrors the switch, because the STATE_EXPANDED callback reads it to
            // tick the switch again when the sheet reopens.
            switchNodeAuto?.setChecked(!checked)
            SpeedModeManager.instance.autoLineSelected = !checked
            updateNodeInfo() // 无论如何都刷新
            nodeAdapter.notifyDataSetChanged()
        }

        setupBottomSheet()
        setupBottomBanner()
        setupAnnouncementBanner()
        setupNodeList()
        // viewModel.visible is cleared when the share tip is closed, so a recreated view keeps
        // the tip hidden.
        if (viewModel.visible) {
            setupShareBanner()
        } else {
            binding.shareTips.root.visibility = View.GONE
        }

        // 连接按钮
        binding.connectingBtn.setClickAction {
            // The view model's service is started before the game core and the VPN permission
            // request are opened.
            viewModel.initService()
            AnalyticsTracker.logEvent("speed_click_connect")
            openGameCoreService()
        }
        // 高级设置
        advSettingView?.setClickAction {
            // Taps are ignored when the list is missing or fully transparent, which is the
            // collapsed sheet, because onSlide sets its alpha to 2 × slideOffset and slideOffset
            // is 0 when collapsed.
            if (recycleSheet == null) {
                return@setClickAction
            }
            if (recycleSheet?.alpha == 0.0f) {
                return@setClickAction
            }
            context?.startActivity(
                Intent(
                    context,
                    SpeedAdvSettingActivity::class.java
                )
            )
        }
        // The sheet is collapsed before light mode is turned on in SpeedModeManager.
        layoutModeSwitch?.setClickAction {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            SpeedModeManager.instance.setUseLightMode(true)
            AnalyticsTracker.logEvent("speed_mode_switch_light")
        }

        //  电池白名单
        binding.layoutBatterySaver.setClickAction {
            // The request runs in lifecycleScope and waits for launchForResult to return a result
            // before it changes the banner.
            context?.let { ctx ->
                lifecycleScope.launch {
                    // 首次申请
                    val batteryOptimizationIntent = OemPermissionHelper()
                        .createBatteryOptimizationIntent(ctx)
                    // OemPermissionHelper may return no intent for this device; in that case the
                    // tap does nothing.
                    if (batteryOptimizationIntent != null) {
                        // If the host activity is not a BaseActivity, result is null and the code
                        // goes to the re-check branch below.
                        val result = (activity as? BaseActivity)?.launchForResult(
                            ActivityResultContracts.StartActivityForResult(), batteryOptimizationIntent
                        )
                        if (result?.resultCode == Activity.RESULT_OK) {
                            binding.layoutBatterySaver.visibility = View.GONE
                        } else {
                            // 再次确认
                            if (!OemPermissionHelper().setContext(ctx).isIgnoringBatteryOptimizations()) {
                                binding.layoutBatterySaver.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

    }

    private fun setupHeaderMenu() {
        // The menu is inflated against rightNavAction without attaching, then added with these
        // explicit params: width wraps the content and height fills the bar.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, //width
            FrameLayout.LayoutParams.MATCH_PARENT //height
        )
        val speedMenu = LayoutInflater.from(context).inflate(
            R.layout.layout_menu_speed,
            binding.navigationBar.rightNavAction, //parent
            false // attachToRoot
        )
        binding.navigationBar.rightNavAction?.addView(
            speedMenu,
            lp
        )
        // The mode label stays hidden until updateSheetVisibility shows it in full-line mode.
        tvSpeedMode = binding.navigationBar.findViewById(R.id.tv_speed_mode)
        tvSpeedMode?.visibility = View.GONE

        binding.navigationBar.findViewById<View>(R.id.layout_speed_mode)
            .setClickAction {
                if (modeDialog == null) {
                    modeDialog = SpeedModeDialog2()
                }
                modeDialog?.showDialog(childFragmentManager,
                    object : SpeedModeDialog2.ModeCallback {
                        override fun onModeSelected(mode: Int) {
                            val connector = SpeedConnector.instance
                            // When the VPN is not usable, the picked mode is dropped and the
                            // stored value stays as it was.
                            if (connector.isVpnNotReady()) {
                                openVpnWhenNotReady()
                                return
                            }
                            // The mode is saved under the key that updateModeText reads. A
                            // reconnect applies it at once if the VPN is prepared; otherwise it is
                            // only stored for the next connect.
                            KvStore.putInt("key_speed_mode", mode)
                            updateModeText(mode)
                            if (connector.isVpnPrepared) {
                                connector.startConnect(true)
                            }
                        }

                    })
            }
        binding.navigationBar.findViewById<View>(R.id.layout_customer)
            .setClickAction {
                // The router returns a provider object; if it is not an IDorreViaService, the safe
                // cast gives null and the tap does nothing.
                ARouter.getInstance().build("/web/builder").navigation()
                    .let { (it as? IDorreViaService)?.openWebFeedback(context) }
            }
        binding.navigationBar.findViewById<LinearLayout>(R.id.layout_share)
            ?.setClickAction {
                showShareDialog()
            }
        // Called with no argument, so the label shows the stored mode, or mode 1 when nothing has
        // been stored.
        updateModeText()
    }

    private fun openVpnWhenNotReady() {
        DialogHelper.showSpeedDisableDialog(context)
    }

    private fun setupNodeList() {
        // The adapter starts from the manager's current categories; onSpeedModeEvent replaces them
        // when a refresh arrives.
        nodeAdapter.categories = SpeedModeManager.instance.getCategories()
        // A change duration of 0 makes the frequent notifyDataSetChanged calls redraw rows without
        // a change animation.
        recycleNodes?.itemAnimator?.changeDuration = 0L
        recycleNodes?.let {
            val rvNodes = it
            rvNodes.layoutManager = LinearLayoutManager(rvNodes.context)
            // Stable ids must be turned on before the adapter is set on the RecyclerView, because
            // RecyclerView throws once the adapter has observers.
            nodeAdapter.setHasStableIds(true)
            rvNodes.adapter = nodeAdapter
            rvNodes.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    dpToPx(10).toInt(),
                    dpToPx(16).toInt(),
                    dpToPx(16).toInt(),
                    firstItemSpace = dpToPx(16).toInt(),
                    lastItemSpace = dpToPx(56).toInt()
                )
            )
        }
        nodeAdapter.selectListener = object : NodeCategoryAdapter.NodeSelectListener {
            // Returns false and changes nothing when the VPN is not usable. Otherwise it collapses
            // the sheet, stores the node and redraws the header before it connects or asks for
            // permission, then returns true.
            override fun onNodeSelect(node: NodeModel): Boolean {
                val speedConnector = SpeedConnector.instance
                if (speedConnector.isVpnNotReady()) {
                    openVpnWhenNotReady()
                    return false
                }
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                // The node is stored before updateNodeInfo so that the header shows the new node
                // name.
                SpeedModeManager.instance.setChosenNode(node)
                updateNodeInfo()

                AnalyticsTracker.logEvent("speed_node_click_connect")
                if (speedConnector.isVpnPrepared) {
                    speedConnector.startConnect(true)
                } else {
                    openGameCoreService() // 激活虚拟网络权限
                }
                return true
            }

        }
    }

    private fun observeEvents() {
        // The sticky observer also receives the last DualFlagEvent posted before this
        // registration, so a mode result from an earlier refresh is applied on launch.
        LiveEventBus.get(DualFlagEvent::class.java)
            .observeSticky(this) { onSpeedModeEvent(it) }
        // 改变选择, 引起切换流程
        HiBus.liveDataFor("event_key_speed_upd_changed_to_connect", Boolean::class.java)
            .observe(this) {
                // Any value on this channel closes the mode dialog, collapses the sheet and
                // reconnects, without the readiness check that the click paths do.
                modeDialog?.dismiss()
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                SpeedConnector.instance.startConnect(true)
            }
    }

    private fun initLaunchState() {
        // The launch layout is picked from manager state. Missing config leads to the empty state.
        // An expired trial leads to the light-mode line. Otherwise the full node list is shown. An
        // empty node list in either mode falls back to the empty state.
        layoutNodes?.visibility = View.GONE
        val modeManager = SpeedModeManager.instance
        if (modeManager.isConfigMissing()) {
            showEmptyState()
            AnalyticsTracker.logEvent("speed_mode_init")
        } else {
            val isEmpty: Boolean
            if (modeManager.isTrialExpired()) {
                updateLightNode()
                isEmpty = modeManager.getLightModeNodes().isEmpty()
                AnalyticsTracker.logEvent("speed_mode_light_launch")
            } else {
                // The entry that switches to light mode is shown only in local-node mode.
                layoutModeSwitch?.visibility = if (modeManager.isLocalNodeMode()) View.VISIBLE else View.GONE

                updateNodeInfo()
                isEmpty = modeManager.getCategories().isEmpty()
                AnalyticsTracker.logEvent("speed_mode_all_launch")
            }
            if (isEmpty) {
                showEmptyState()
            } else {
                updateSheetVisibility()
            }
        }
        // The header click is wired in every branch, so it also works after a later switch to
        // light mode.
        layoutConciseHeader?.setClickAction {
            showNodeSelectDialog()
        }
    }

    private fun onSpeedModeEvent(event: DualFlagEvent) {
        // A false second flag only puts the refresh button back from its loading look and keeps
        // the current lists.
        if (!event.second) {
            refreshNo?.visibility = View.VISIBLE
            refreshLoading?.visibility = View.GONE
            return
        }
        val modeManager: SpeedModeManager = SpeedModeManager.instance
        val isExpired = modeManager.isTrialExpired()
        // Events whose target mode does not match the manager's trial-expired state are dropped.
        // For example, first = true while the trial has not expired returns here, and first =
        // false while it has expired returns below.
        if (event.first && !isExpired) {
            return
        }
        if (!event.first && isExpired) {
            return
        }
        if (event.first) { // change to light
            lightLineAdapter.updateItems(modeManager.getLightModeNodes())
            lightLineAdapter.notifyDataSetChanged()
            updateLightNode()
            AnalyticsTracker.logEvent("speed_mode_show_light")
        } else {
            refreshNo?.visibility = View.VISIBLE
            refreshLoading?.visibility = View.GONE
            // The refresh indicators are reset and the category list is replaced before the header
            // is redrawn.
            nodeAdapter.categories = modeManager.getCategories()
            nodeAdapter.notifyDataSetChanged()
            updateNodeInfo()
            AnalyticsTracker.logEvent("speed_mode_show_all")
        }
        // Runs after either branch, so the matching sheet layout is shown and the skeleton is
        // removed.
        updateSheetVisibility()
    }

    private fun updateSheetVisibility() {
        val isExpired: Boolean = SpeedModeManager.instance.isTrialExpired()
        // An expired trial shows the concise light line, hides the mode label and locks dragging;
        // otherwise the full list is shown and the sheet can be dragged. Either way the header
        // skeleton is removed.
        if (isExpired) {
            layoutAllLine?.setVisibility(View.GONE)
            layoutConciseLine?.setVisibility(View.VISIBLE)
            tvSpeedMode?.visibility = View.GONE
            bottomSheetBehavior?.isDraggable = false
        } else {
            layoutAllLine?.setVisibility(View.VISIBLE)
            layoutConciseLine?.setVisibility(View.GONE)
            tvSpeedMode?.visibility = View.VISIBLE
            bottomSheetBehavior?.isDraggable = true
        }
        layoutVeilHeader?.unVeil() // 获取数据解除骨架屏
    }

    /**
     * Hides both sheet layouts, puts the skeleton back on the header and locks the sheet;
     * updateSheetVisibility undoes all of this.
     */
    private fun showEmptyState() {
        layoutAllLine?.visibility = View.GONE
        layoutConciseLine?.visibility = View.GONE
        tvSpeedMode?.visibility = View.GONE

        layoutVeilHeader?.veil()
        bottomSheetBehavior?.isDraggable = false
    }

    private fun showNodeSelectDialog() {
        // A new dialog is built for each call. Once the VPN is usable, a pick stores the light
        // node, redraws the header and connects at once, with no isVpnPrepared check.
        val d: SpeedModeDialog = SpeedModeDialog()
        d.showWithCallback(childFragmentManager, object : SpeedModeDialog.SelectionCallback {
            override fun onItemSelected(node: LightNodeModel): Boolean {
                val connector = SpeedConnector.instance
                if (connector.isVpnNotReady()) {
                    openVpnWhenNotReady()
                    return false
                }
                SpeedModeManager.instance.setLightModeNode(node)
                updateLightNode()
                connector.startConnect(true)
                return true
            }
        })
    }

    private fun showSwitchTips() {
        // The popup is shown only while the stored flag is true, and the flag defaults to true.
        if (!KvStore.getBoolean("key_speed_show_switch_tips", true)) {
            return
        }
        // Back presses do not close the popup, and outside touches pass through without dismissing
        // it. It is anchored to viewTips, placed to the start side with a 19 dp x offset, on a
        // transparent background.
        val popup = SwitchTipsPopup(this)
            .setBackPressEnable(false)
            .setOutSideTouchable(true)
            .setOutSideDismiss(false)
            .setPopupGravity(Gravity.START)
            .setOffsetX(dpToPx(19).toInt())
            .setBackgroundColor(
                BaseApp.app
                    .resources.getColor(BaseR.color.transparent)
            )
            .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    switchTipsPopup = null
                }
            })

        switchTipsPopup = popup
        switchTipsPopup?.showPopupWindow(binding.viewTips)
    }

    /**
     * Shown after a connect that did not come from the user, unless the user ticked the "don't
     * show" box before. The whole build runs in a try block, so a failure there is printed and the
     * hint is skipped.
     */
    private fun showConnectedHint() {
        try {
            if (!KvStore.getBoolean("key_speed_show_vpn_video_hint", true)) {
                return
            }
            val dialog = DialogBuilder.Builder(requireContext())
                .layout(R.layout.dialog_speed_connected_hint)
                .onClick(R.id.btn_ok) { _, clickedDialog ->
                    val checkBox = clickedDialog.findViewById(R.id.cb_not_hint) as CheckBox
                    if (checkBox.isChecked) {
                        // Only a ticked box at OK-time stores the opt-out; closing without the
                        // tick keeps the hint for next time.
                        KvStore.putBoolean("key_speed_show_vpn_video_hint", false)
                    }
                    clickedDialog.dismiss()
                }
                .setAnimStyle(CoreR.style.ani_alpha)
                .build()
            dialog.setCanceledOnTouchOutside(false)
            val tvContent = dialog.findViewById(R.id.tv_content) as TextView
            val contentString: String = this@SpeedFragment.getString(
                R.string.speed_connected_hint
            )
            val highlightString: String = this@SpeedFragment.getString(
                R.string.speed_restart_video_app
            )
            // The highlighted part is only styled, because its click listener does nothing.
            tvContent.setLinkText(
                contentString,
                arrayListOf(highlightString),
                CoreR.color.theme_highlight,
                object : LinkClickListener { // 不处理
                    override fun onLinkClick(view: View, content: String) {
                    }
                }
            )
            dialog.show()
            // Countdown trace: sec = 3 shows "OK(3s)", then after 1 s "OK(2s)", then "OK(1s)".
            // After the third delay sec reaches 0, the loop ends and the button shows plain OK and
            // is enabled.
            var sec = 3
            lifecycleScope.launch {
                while (sec > 0) {
                    withContext(Dispatchers.Main) {
                        (dialog.findViewById(R.id.btn_ok) as ShapeButton)
                            .text = this@SpeedFragment.getString(CoreR.string.ok) + "(${sec}s)"
                    }
                    delay(1000L)
                    --sec
                }
                withContext(Dispatchers.Main) {
                    (dialog.findViewById(R.id.btn_ok) as Button)
                        .text = this@SpeedFragment.getString(CoreR.string.ok)
                    (dialog.findViewById(R.id.btn_ok) as Button).isEnabled = true
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun initListeners() {
        super.initListeners()
        // Events are observed first, so the sticky mode event can reach the views. The connector
        // is attached before initLaunchState, and the LiveData observers are registered last.
        observeEvents()
        ARouter.getInstance().inject(this)
        viewModel.load()
        // After this attach, SpeedConnector can call handleAction and onConnectionStateChanged on
        // this fragment; it is paired with detach in onDestroy.
        SpeedConnector.instance.attach(activity, this)
        initLaunchState()
        initObservers()
    }

    private fun initObservers() {
        // An empty list hides the section; otherwise the section is shown and the adapter rows for
        // the new list are redrawn.
        viewModel.adBanners.observe(this) { list ->
            if (list.isEmpty()) {
                binding.bottomBanner.visibility = View.GONE
                return@observe
            }
            binding.bottomBanner.visibility = View.VISIBLE
            bottomBannerAdapter?.setDatas(list)
            bottomBannerAdapter?.notifyItemRangeChanged(0, list.size)
        }
        viewModel.notices.observe(this) { list ->
            if (list.isEmpty()) {
                binding.layoutAnnouncement.visibility = View.GONE
                return@observe
            }
            binding.layoutAnnouncement.visibility = View.VISIBLE
            announcementAdapter?.setDatas(list)
            announcementAdapter?.notifyItemRangeChanged(0, list.size)
        }
        viewModel.saleBanner.observe(this) { banner ->
            val ctx = context
            // The sale dialog needs an attached context and StartupGate's approval; without
            // either, the emitted banner is ignored.
            if (ctx != null && StartupGate.isEligible()) {
                SaleBannerDialog.show(ctx, banner!!)
            }
        }
        // Any FlagEvent stops the VPN and puts the screen back in the empty state.
        LiveEventBus.get(FlagEvent::class.java).observe(this) {
            SpeedConnector.instance.stopVpn()
            showEmptyState()
        }
    }


    override fun handleAction(action: SpeedConnector.SwitchTarget) {
        // Switch targets not listed here are ignored.
        when (action) {
            SpeedConnector.SwitchTarget.TO_VIP -> switchToVipPage()
            // With an expired trial, the light-node dialog opens; otherwise the refresh button
            // shows loading and the sheet expands. A refresh is requested in both cases, and
            // onSpeedModeEvent is where the indicators are set back.
            SpeedConnector.SwitchTarget.REFRESH_NODE -> {
                val modeManager: SpeedModeManager = SpeedModeManager.instance
                if (modeManager.isTrialExpired()) {
                    showNodeSelectDialog()
                } else {
                    refreshNo?.visibility = View.GONE
                    refreshLoading?.visibility = View.VISIBLE
                    bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
                modeManager.requestRefresh(true)
            }

            SpeedConnector.SwitchTarget.REAL_NAME_IDENTIFY -> {
                // The positive button opens the identify URL, with the account token appended as a
                // query parameter, in an external viewer; an unset URL leaves only the query part.
                val builder = AlertDialog.Builder(activity!!, KitsR.style.identify_dialog)
                builder.setTitle("需要实名认证")
                builder.setMessage("当前功能需要进一步的安全认证，是否前往认证")
                builder.setPositiveButton("认证") { _, _ ->
                    val url = (RemoteConfig.getInstance().identifyUrl ?: "") +
                            "?token=" + AccountManager.instance.token
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                builder.setNegativeButton("取消") { _, _ -> }
                val dialog = builder.create()
                dialog.show()
            }

            else -> {}
        }
    }


    override fun onConnectionStateChanged(
        state: SpeedConnector.ConnectStatus,
        fromUser: Boolean,
        msg: String?,
        code: Int?
    ) {
        Logger.log("TAG_SPEED_LOGIC", state.toString() + "--" + Thread.currentThread().name)
        // Connection states set the button look; states not listed here change nothing.
        when (state) {
            SpeedConnector.ConnectStatus.CONNECTING -> {
                binding.connectingBtn.startConnecting()
            }

            SpeedConnector.ConnectStatus.RECONNECT -> {
                binding.connectingBtn.showConnecting()
            }

            SpeedConnector.ConnectStatus.CONNECTED -> {
                updateBatterySaverVisibility()
                AnalyticsTracker.logEvent("speed_connected")
                val modeManager: SpeedModeManager = SpeedModeManager.instance
                // When connect type 1 (auto) connects, the switch, autoLineSelected and the list
                // are set to on if they were not already.
                if (modeManager.getConnectType() == 1) {
                    if (switchNodeAuto?.isChecked != true) {
                        switchNodeAuto?.setChecked(true)
                        modeManager.autoLineSelected = true
                        nodeAdapter.notifyDataSetChanged()
                    }
                }

                binding.connectingBtn.showConnected()
                updateNodeInfo()

                // The hint dialog appears only for connects that did not come from the user.
                if (!fromUser) {
                    showConnectedHint()
                }
            }

            SpeedConnector.ConnectStatus.CONNECT_FAILED -> {
                AnalyticsTracker.logEvent("speed_connect_failed")
                binding.connectingBtn.reset()
                updateNodeInfo()
                // The failure message is shown only when the connector gave one.
                if (msg != null) {
                    ToastUtils.showMessageToast(activity, msg)
                }
            }

            SpeedConnector.ConnectStatus.DISCONNECTED -> {
                updateBatterySaverVisibility()
                updateNodeInfo()
                binding.connectingBtn.reset()
            }

            else -> {}
        }
    }

    override fun onNodeInfoChanged() {
        updateNodeInfo()
    }

    /**
     * On grant the connect starts with no argument, unlike the click paths that pass true; on
     * denial a toast explains why.
     */
    override fun onVpnPermissionResult(granted: Boolean) {
        if (granted) {
            SpeedConnector.instance.startConnect()
        } else {
            ToastUtils.showIntToast(
                activity, R.string.speed_vpn_permission_denied, CoreR.string.core_vpn_permission_denied_des
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in initListeners, and runs in onDestroy instead of onDestroyView.
        SpeedConnector.instance.detach(activity)
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the manager to refresh nodes if needed and reloads the view model's
        // data.
        SpeedModeManager.instance.refreshIfNeeded()
        viewModel.refresh()
    }

    private fun setupBottomBanner() {
        // The adapter starts with whatever the LiveData holds now, possibly nothing; the observer
        // in initObservers fills it later.
        val bannerList = viewModel.adBanners.value
        bottomBannerAdapter = object : BannerImageAdapter<BannerModel>(bannerList) {
            override fun onBindView(holder: BannerImageHolder?, data: BannerModel?, position: Int, size: Int) {
                if (holder?.imageView != null) {
                    // FIT_XY stretches the banner image to fill the slot.
                    holder.imageView?.scaleType = ImageView.ScaleType.FIT_XY
                    if (data != null) {
                        Glide.with(holder.itemView).load(data.pic).into(holder.imageView)
                    }
                }
            }
        }
        binding.bottomBanner.setAdapter(bottomBannerAdapter)
        binding.bottomBanner.addBannerLifecycleObserver(this)
            .setIndicator(RectangleIndicator(context))
        bottomBannerAdapter?.setOnBannerListener { item, position ->
            item?.let {
                try {
                    val parser = Gson()
                    // The banner's url field holds route JSON. Malformed JSON, or JSON that parses
                    // to null and fails the !! check, throws inside the try block, so the tap is
                    // ignored.
                    val obj: RouteConfig? = parser.fromJson(item.url, RouteConfig::class.java)
                    Router.dispatch(
                        context,
                        obj!!
                    )
                } catch (_: Exception) {
                }
            }
        }
    }

    private fun setupAnnouncementBanner() {
        // A null LiveData value starts the vertical announcement banner empty; the notices
        // observer fills it later.
        val announcements = viewModel.notices.value ?: emptyList()
        announcementAdapter = ImageBannerAdapter(announcements)
        binding.announcementBanner.setAdapter(announcementAdapter)
        binding.announcementBanner.setOrientation(Banner.VERTICAL)
        binding.announcementBanner.addBannerLifecycleObserver(this)
        announcementAdapter?.setOnBannerListener { item, position ->
            item?.let {
                try {
                    val parser = Gson()
                    val obj: RouteConfig? = parser.fromJson(item.url, RouteConfig::class.java)
                    Router.dispatch(
                        context,
                        obj!!
                    )
                } catch (_: Exception) {
                }
            }
        }
    }

    private fun setupShareBanner() {
        // The text includes the view model's formatted remaining time.
        binding.shareTips.root.visibility = View.VISIBLE
        binding.shareTips.tvShareContent.text = getString(R.string.speed_share_tips, viewModel.formatRemainingTime())
        binding.shareTips.root.setClickAction {
            showShareDialog()
        }
        binding.shareTips.ivClose.setClickAction {
            // visible is cleared first so a recreated view keeps the tip hidden. The close button
            // is disabled so a second tap cannot restart the fade.
            viewModel.visible = false
            binding.shareTips.ivClose.isEnabled = false
            val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation.setDuration(500);
            // 保持动画结束状态
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.shareTips.root.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            });
            // The fade keeps the tip at zero opacity until onAnimationEnd sets it GONE after 500
            // ms.
            binding.shareTips.root.startAnimation(alphaAnimation)
        }
    }

    private fun switchToVipPage() {
        HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(2)
    }

    // 面板展开时收起面板并消费返回事件
    override fun isLazyLoadEnabled(): Boolean {
        // After collapsing the sheet it returns true, which consumes the event. In any state other
        // than expanded, including half-expanded or dragging, it returns false unless
        // expandedOnBack is set.
        if (bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED || expandedOnBack) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            return true
        }
        return false
    }

    /**
     * 呼起游戏内核
     */
    private fun openGameCoreService() {
        // The game core starts only if the router returns an IGameCoreService. The VPN permission
        // request runs either way, and its outcome arrives at onVpnPermissionResult.
        val gameService =
            ARouter.getInstance().build("/game/core").navigation()
                ?.let { it as? IGameCoreService }
        gameService?.startGameCore()
        vpnPermissionHelper.prepare(activity)
    }

    private fun showShareDialog() {
        // A bottom-anchored, full-width sheet whose title and body both embed the remaining time.
        // The share action sends the view model's share text, then closes the dialog.
        DialogBuilder.Builder(requireContext())
            .layout(R.layout.dialog_speed_share)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setGravity(Gravity.BOTTOM)
            .setText(
                R.id.tv_share_title,
                getString(R.string.speed_share_title, viewModel.formatRemainingTime())
            )
            .setText(
                R.id.tv_share_content,
                getString(R.string.speed_share_des, viewModel.formatRemainingTime())
            )
            .setAnimStyle(CoreR.style.ani_bottom)
            .onClick(R.id.iv_close) { v, dialog ->
                dialog.dismiss()
            }
            .onClick(R.id.layout_wechat_share) { v, dialog ->
                ShareHelper.shareText(
                    context,
                    context?.getString(CoreR.string.share) ?: "",
                    viewModel.buildShareContent(),
                )
                dialog.dismiss()
            }
            .show()
    }

    // 更新现有的模式文本显示方法
    private fun updateModeText(modeFlag: Int? = null) {
        // An explicit flag wins over the stored mode, and the stored mode defaults to 1. Mode 1
        // shows the efficient label, and any other value, for example 2, shows the compatible
        // label.
        val mode = modeFlag ?: KvStore.getInt("key_speed_mode", 1)
        if (mode == 1) {
            tvSpeedMode?.setText(getString(R.string.speed_mode_efficient_short))
        } else {
            tvSpeedMode?.setText(getString(R.string.speed_mode_compatible_short))
        }
    }

    private fun updateLightNode() {
        // When no light node is set, both texts become null and Glide loads a null model into the
        // icon.
        val node: LightNodeModel? = SpeedModeManager.instance.getLightModeNode()
        ivLightNode?.let { iv ->
            val radius = DimenUtils.dpToPx(iv.context, 6).toInt()
            Glide.with(iv.context)
                .load(node?.icon)
                .apply(RequestOptions().centerCrop().transform(RoundedCorners(radius)))
                .placeholder(R.mipmap.ic_speed_light_mode_default)
                .into(iv)
        }
        tvLightNodeContent?.text = node?.description
        tvLightNode?.text = node?.name
    }

    private fun updateNodeInfo() {
        val s: SpeedModeManager = SpeedModeManager.instance
        // The view is picked by connect type: 0 shows the free-line label, 1 the auto line, 2 the
        // chosen node, and 3 the chosen node's category under the mux style. Any other value
        // leaves the views as they are.
        when (s.getConnectType()) {
            0 -> {
                layoutNodeStyle?.setVisibility(View.GONE)

                layoutAutoNodeInfo?.setVisibility(View.GONE)
                tvCurrentNode?.text = BaseApp.app.getText(R.string.speed_free_line)
            }

            1 -> {
                tvNodeType?.setText(
                    BaseApp.app.getText(R.string.speed_node_style_auto)
                )
                val node: NodeModel? = s.autoNode
                val nodeName: String?
                if (node == null || !SpeedConnector.instance.isVpnPrepared) {
                    layoutAutoNodeInfo?.setVisibility(View.GONE)
                    nodeName = BaseApp.app.getString(R.string.speed_auto_line)
                } else {
                    tvAutoNode?.setText(node.nameRaw)
                    layoutAutoNodeInfo?.setVisibility(View.VISIBLE)
                    nodeName = node.nameRaw
                }
                tvCurrentNode?.setText(nodeName)
                layoutNodeStyle?.setVisibility(View.VISIBLE)
            }

            2 -> {
                layoutAutoNodeInfo?.setVisibility(View.GONE)
                // With no chosen node, the label is set to null.
                tvCurrentNode?.setText(s.getChosenNode()?.nameRaw)
                layoutNodeStyle?.setVisibility(View.GONE)
            }

            3 -> {
                layoutAutoNodeInfo?.setVisibility(View.GONE)
                tvNodeType?.setText(BaseApp.app.getText(R.string.speed_node_style_mux))
                layoutNodeStyle?.setVisibility(View.VISIBLE)
                // Falls back to the generic mux label when there is no chosen node or it has no
                // category name.
                tvCurrentNode?.text = s.getChosenNode()?.categoryName
                    ?: BaseApp.app.getString(R.string.speed_node_mux)
            }
        }
    }

    private fun updateBatterySaverVisibility() {
        val helper = DeviceInfoCollector
        // Only these device brands are checked; on other brands the banner is never changed here.
        val isCheckNeeded = helper.isXiaomi() || helper.isMeizu() ||
                helper.isHuaweiOrHonor() || helper.isOppo() || helper.isVivo()
        if (isCheckNeeded) {
            if (SpeedConnector.instance.isVpnPrepared) {
                context?.let { ctx ->
                    if (OemPermissionHelper().setContext(ctx).isIgnoringBatteryOptimizations()) {
                        binding.layoutBatterySaver.visibility = View.VISIBLE
                    }
                }
            } else {
                // While the VPN is not prepared, the banner is hidden.
                binding.layoutBatterySaver.visibility = View.GONE
            }
        }
    }

    private fun setupBottomSheet() {
        layoutLinesHeader?.setClickAction {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // The sheet behaviour is taken from binding.mainLayout, which must be a child of a
        // CoordinatorLayout with a bottom-sheet behaviour for from() to succeed.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.mainLayout)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // When collapsed, advanced settings are hidden, the compact header is
                        // shown, the node panel is made transparent and the side panel width is
                        // set to 0.
                        advSettingView?.visibility = View.GONE
                        layoutLinesHeader?.alpha = 1.0f
                        layoutNodes?.alpha = 0.0f
                        // 收起侧边栏
                        ARouter.getInstance().build("/app/slide").navigation()
                            .let { (it as? ILinesSideService)?.setLinesSideWidth(0f) }
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        layoutNodeAuto?.visibility = View.VISIBLE
                        layoutLinesHeader?.alpha = 0.0f
                        layoutNodes?.alpha = 1.0f
                        // On expand, the auto switch is ticked again when autoLineSelected is set
                        // and the VPN is either not ready or prepared.
                        if (SpeedModeManager.instance.autoLineSelected) {
                            val connector = SpeedConnector.instance
                            if (connector.isVpnNotReady() || connector.isVpnPrepared) {
                                if (switchNodeAuto?.isChecked != true) {
                                    switchNodeAuto?.isChecked = true
                                    nodeAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The panel reaches full opacity at half the slide. At slideOffset 0.25, alpha is
                // 0.5 and the headers are at 0.5; at 0.5, alpha is 1 and the headers are at 0.
                val alpha = 2.0f * slideOffset
                val reverseAlpha = 1.0f - alpha
                layoutLinesHeader?.alpha = reverseAlpha
                layoutVeilHeader?.alpha = reverseAlpha
                layoutConciseHeader?.alpha = reverseAlpha
                // The enter arrows turn with the slide, up to -180° when fully expanded.
                ivLinesEnter?.rotation = slideOffset * -180.0f
                ivLightLinesEnter?.rotation = -180.0f * slideOffset
                layoutNodes?.alpha = alpha
                layoutLightHeader?.alpha = alpha
                cgSettings?.alpha = alpha
                recycleSheet?.alpha = alpha
                // At offset 0 the panel and advanced settings are removed from layout; any
                // movement shows them again.
                advSettingView?.setVisibility(if (slideOffset == 0.0f) View.GONE else View.VISIBLE)
                layoutNodes?.setVisibility(if (slideOffset == 0.0f) View.GONE else View.VISIBLE)
                // The side panel's width follows the slide offset on every frame.
                ARouter.getInstance().build("/app/slide").navigation().let {
                    (it as? ILinesSideService)?.setLinesSideWidth(slideOffset)
                }
            }
        })

        layoutRefresh?.setClickAction {
            // Shows the loading indicator and asks for a node refresh; onSpeedModeEvent puts the
            // indicator back.
            refreshNo?.visibility = View.GONE
            refreshLoading?.visibility = View.VISIBLE
            SpeedModeManager.instance.requestRefresh(true)
        }
    }

}
