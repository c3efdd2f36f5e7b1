/*
 * Drives the boost screen for the game held by the BoostViewModel singleton: the user starts or
 * stops boosting, picks mode, channel and node, and opens the game. Every action that needs the
 * tunnel goes through startVpnAndRun, which asks for VPN permission before it calls the singleton.
 * Connection progress comes back as BoostStateEvent on LiveEventBus. eventObserver hands each
 * event to handleConnectState, which drives the progress dialog, the action button, auto-launch
 * and the failure paths. The bus observer is registered with observeForever in initListeners and
 * has to be removed in onDestroy, because it is not tied to the lifecycle.
 */
package com.dorvetor.module.game.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.VpnService
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.module.game.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.module.bridging.game.IGameSettingService
import com.module.bridging.web.IDorreViaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import account.AccountManager
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import app.base.BaseBindingActivity
import app.bus.HiBus
import app.config.RemoteConfig
import app.game.databinding.ActivityGameBoostBinding
import dialog.ChannelPickerDialog
import dialog.CountdownProgressDialog
import dialog.ModePickerDialog
import dialog.NodePickerDialog
import app.util.setClickAction
import com.google.gson.Gson
import app.node.BoostStateEvent
import app.router2.RouteConfig
import app.router2.Router
import toast.ToastUtils
import util.BitmapUtils
import util.BlurHelper
import app.util2.DateFormatter
import app.util2.DisplayUtils.ScreenHelper
import app.utils.sharedViewModelStore
import app.viewmodel.GameBoostViewModel
import app.vpn.BoostViewModel
import app.widget.CurrencyStore
import com.app.kits.R as KitsR
import com.lib.base.R as BaseR

class GameBoostActivity : BaseBindingActivity<ActivityGameBoostBinding>() {

    /**
     * Holds the progress dialog that is shown on CONNECTING or RECONNECT; it is kept so that later
     * events can animate or close that same instance.
     */
    private var networkDialog: CountdownProgressDialog? = null
    /**
     * Created on the first tap and then kept, so later taps show the same picker again.
     */
    private var nodesDialog: NodePickerDialog? = null // 复用节点选择器，避免频繁创建

    // 使用共享的ViewModelStore
    private val mainViewModel: CurrencyStore by ViewModelLazy(
        CurrencyStore::class,
        { sharedViewModelStore() },
        { defaultViewModelProviderFactory }
    )

    /**
     * Activity-scoped, unlike mainViewModel; it supplies the channel and network-state LiveData
     * that initListeners binds into the layout.
     */
    private val networkViewModel: GameBoostViewModel by viewModels()

    // 事件监听器
    private val eventObserver = Observer<BoostStateEvent> { event ->
        handleConnectState(this, event)
    }

    override fun initViews() {
        super.initViews()
        // Seeds the delay and loss text from the singleton, so the values show before
        // getSpeedStats emits.
        binding.tvDelay.text = BoostViewModel.getInstance().getDelayText() // 延迟
        binding.tvLoss.text = BoostViewModel.getInstance().getLossText() //丢包

        // 选中当前加速游戏
        networkViewModel.selectCurrentGame()
        // 启用网络监听
        networkViewModel.startNetworkMonitoring(this)

        //来自请求加速，立即启动
        if (BoostViewModel.getInstance().isBoostRequested()) {
            // The flag is cleared before the coroutine runs, so running initViews again does not
            // start a second connect.
            BoostViewModel.getInstance().setBoostRequested(false)
            lifecycleScope.launch {
                // Runs on lifecycleScope, so the request is dropped if the activity is destroyed
                // during the 50 ms wait.
                delay(50)
                startVpnAndRun {
                    BoostViewModel.getInstance().connect(true)
                }
            }
        }
    }

    override fun initStatusBar() {
        //初始化状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(isImmersive)
            .statusBarColor(BaseR.color.transparent)
            .init()
    }

    override fun prepareData() {
        super.prepareData()
        BoostViewModel.getInstance().syncState()
        // 使用通用的导航栏返回处理
        binding.navigation.setNavigationBackCallBack(this)

        // 设置状态栏占位
        binding.viewStatusBar.let {
            // The status bar is made transparent in initStatusBar, so this placeholder view is
            // sized to the real bar height to keep the content below it.
            val l = it.layoutParams as ConstraintLayout.LayoutParams
            l.height = ScreenHelper.getStatusBarHeight(this)
            it.layoutParams = l
        }

        // 加载游戏ICON
        loadGameIcon()

        //客服菜单
        initCustomerMenu()

        //ui事件
        binding.layoutGameMode.setClickAction {
            val mi = BoostViewModel.getInstance().getGameInfo()
            // A game without modes makes the tap do nothing.
            val modes = mi?.mode.orEmpty()
            if (modes.isEmpty()) return@setClickAction
            // Falls back to "mode1" when there is no config or no proxyModeValue, so the picker
            // always has a current selection.
            val current = BoostViewModel.getInstance().getBoostConfig()?.proxyModeValue ?: "mode1"
            ModePickerDialog().showWithModes(supportFragmentManager, modes, current) { selected ->
                startVpnAndRun {
                    BoostViewModel.getInstance().switchMode(selected)
                }
            }
        }

        // 网络选择（双通道）
        binding.layoutGameNetwork.setClickAction {
            ChannelPickerDialog().showWithSelection(
                supportFragmentManager,
                networkViewModel.doubleChannelEnabled.value ?: true
            ) { selected ->
                networkViewModel.setDoubleChannel(selected)
            }
        }

        // 节点选择
        binding.layoutGameNodes.setClickAction {
            val isFirst = nodesDialog == null
            if (isFirst) nodesDialog = NodePickerDialog()
            // Ignores repeat taps while the picker is already on screen; isFirst tells showPicker
            // whether this is the instance's first show.
            if (nodesDialog?.dialog?.isShowing == true) return@setClickAction
            nodesDialog?.showPicker(supportFragmentManager, isFirst) { node ->
                startVpnAndRun {
                    BoostViewModel.getInstance().switchNode(node)
                }
            }
        }

        // 启动游戏
        binding.layoutOpenGame.setClickAction {
            // A null config or launch_url is still passed to openGame unchanged.
            val url = BoostViewModel.getInstance().getBoostConfig()?.game?.launch_url
            openGame(url)
        }

        // 终止加速
        binding.btnStopGameBoost.setClickAction {
            BoostViewModel.getInstance().stopBoost()
        }

        //加速切换
        binding.btnGameBoostActionBig.setClickAction {
            // Stopping needs no permission, so it is called directly; starting goes through the
            // VPN permission check.
            if (BoostViewModel.getInstance().isBoosting()) {
                BoostViewModel.getInstance().stopBoost()
            } else {
                startVpnAndRun {
                    BoostViewModel.getInstance().startBoost()
                }
            }
        }

        //是否显示底部提示
        BoostViewModel.getInstance().getGameInfo()?.tip.let {
            // Uses plain let rather than ?.let, so this also runs when tip is null and hides the
            // tips bar in that case.
            binding.layoutTips.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        binding.layoutTips.setClickAction {
            // 解析失败时忽略点击
            try {
                val url = BoostViewModel.getInstance().getGameInfo()?.tipUrl
                // tipUrl is read as a JSON RouteConfig. A null tipUrl gives a null route and the
                // !! throws, so a missing or malformed value ends in the catch and the tap does
                // nothing.
                val route = Gson().fromJson(url, RouteConfig::class.java)
                Router.dispatch(this, route!!)
            } catch (e: Exception) {}
        }

        // 更新加速状态和UI
        updateBoostActionVisibility()
    }

    override fun initListeners() {
        super.initListeners()
        //事件监听
        LiveEventBus.get(BoostStateEvent::class.java).observeForever(eventObserver)

        // 绑定加速状态ViewModel到布局
        binding.boostState = networkViewModel
        // Bound once here; later game changes only update gameName, not this object.
        binding.gameInfo = BoostViewModel.getInstance().getGameInfo()

        // 绑定数据监听
        networkViewModel.doubleChannelEnabled.observe(this) { doubleChannelEnabled ->
            binding.showLoss = doubleChannelEnabled
        }
        // 监听移动网络状态变化
        networkViewModel.mobileEnabled.observe(this) { enabled ->
            binding.showDelay = enabled
        }
        // 监听Wi-Fi网络状态变化
        networkViewModel.wifiEnabled.observe(this) { isWifi ->
            binding.boostRunning = isWifi
        }

        BoostViewModel.getInstance().getNodeChanged().observe(this) {
            // On each node change, the binding's gameMode gets the current node's nameValue, or
            // null when there is no node.
            binding.gameMode = BoostViewModel.getInstance().getCurrentNode()?.nameValue
        }

        BoostViewModel.getInstance().getGameChanged().observe(this) {
            // On each game change, the binding's gameName gets the value of getProxyMode().
            binding.gameName = BoostViewModel.getInstance().getProxyMode()
        }

        BoostViewModel.getInstance().getBoostTime().observe(this) {
            binding.tvBoostTime.text = DateFormatter.formatDuration(it)
        }

        BoostViewModel.getInstance().getSpeedStats().observe(this) {
            // Null, empty or "999" delay text shows "---"; the loss text falls back only when
            // null.
            binding.tvDelay.text = it.first?.takeIf { f -> f.isNotEmpty() && f != "999" } ?: "---"
            binding.tvLoss.text = it.second ?: "---"
        }
    }

    /*
     * 自动启动游戏
     */
    private fun checkAutoStart() {
        // The pending flag is cleared at once, so only the first CONNECTED event after it is set
        // can launch the game.
        if (!BoostViewModel.getInstance().isAutoOpenPending()) return
        BoostViewModel.getInstance().setAutoOpenPending(false)
        // Waits 500 ms off the main thread, then switches to Main for the service lookup and the
        // app launch.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(500)
            withContext(Dispatchers.Main) {
                val settings = ARouter.getInstance().build("/game/setting").navigation() as? IGameSettingService
                // The game opens only when the settings service is found and isBoostEnabled
                // returns true.
                if (settings?.isBoostEnabled() == true) {
                    val pkg = BoostViewModel.getInstance().getBoostConfig()?.game?.launch_url
                    openGame(pkg)
                }
            }
        }
    }

    // 更新加速状态的UI显示
    private fun updateBoostActionVisibility() {
        // Compatible games always hide the action area and keep the big button visible. For other
        // games the area shows only while boosting, and the big button is then hidden. For
        // example, a non-compatible game while boosting shows the area with the button gone.
        if (BoostViewModel.getInstance().getGameInfo()?.isCompatible == true) {
            binding.layoutBoostAction.visibility = View.GONE
            updateActionButton(true)
        } else {
            // 加速中才显示加速操作区域
            binding.layoutBoostAction.visibility = if (BoostViewModel.getInstance().isBoosting()) View.VISIBLE else View.GONE
            updateActionButton(false)
        }
    }

    /**
     * 更新操作按钮显示
     * @param visible 加速中是否显示按钮
     */
    private fun updateActionButton(visible: Boolean) {
        // visible matters only while boosting; when not boosting, the button always shows with the
        // start text.
        val isRunning = BoostViewModel.getInstance().isBoosting()
        if (isRunning) {
            // 正在加速中，显示停止按钮
            binding.btnGameBoostActionBig.visibility = if (visible) View.VISIBLE else View.GONE
            binding.btnGameBoostActionBig.setBackgroundResource(R.drawable.shape_game_action_boost)
            binding.btnGameBoostActionBig.text = getText(R.string.game_boost_stop)
        } else {
            // 未加速或连接失败，显示开始按钮
            binding.btnGameBoostActionBig.visibility = View.VISIBLE
            binding.btnGameBoostActionBig.setBackgroundResource(R.drawable.shape_game_action_stop)
            binding.btnGameBoostActionBig.text = getText(R.string.game_boost_start)
        }
    }

    /**
     * 处理VPN连接状态
     * @param activity 当前活动
     * @param event 连接状态事件
     */
    private fun handleConnectState(activity: GameBoostActivity, event: BoostStateEvent) {
        when (event.state) {
            // RECONNECT is treated like CONNECTING and shows the same dialog.
            BoostViewModel.ConnectionState.CONNECTING,
            BoostViewModel.ConnectionState.RECONNECT -> {
                showConnectingDialog()
            }

            BoostViewModel.ConnectionState.CONNECTED -> {
                // Does nothing if no dialog was ever shown.
                networkDialog?.startAnimation()
                updateBoostActionVisibility()
                // Auto-launch is checked only on a successful connection.
                checkAutoStart()
            }

            BoostViewModel.ConnectionState.DISCONNECTED -> {
                networkDialog?.closeDialog()
                updateBoostActionVisibility()
            }

            BoostViewModel.ConnectionState.CONNECT_FAILED -> {
                networkDialog?.closeDialog()
                updateBoostActionVisibility()
                // A toast appears only when the event carries a message.
                event.message
                    ?.apply {
                        ToastUtils.showMessageToast(
                            activity,
                            this
                        )
                    }

                // Codes other than 2001, 2002 and 2003 get only the toast.
                when (event.code) {
                    2001, 2002 -> {
                        // Switches the shared currency to "diamonds", posts page 2 to the main
                        // screen's page switcher, and closes this screen.
                        mainViewModel.setCurrency("diamonds")
                        HiBus.liveDataFor("event_core_main_switch_page", Int::class.java).postValue(2)
                        finish()
                    }
                    2003 -> {
                        val builder = AlertDialog.Builder(activity, KitsR.style.identify_dialog)
                        builder.setTitle("需要实名认证")
                        builder.setMessage("当前功能需要进一步的安全认证，是否前往认证")
                        // Each button closes the dialog by the standard AlertDialog behaviour;
                        // only the positive button opens the auth page.
                        builder.setPositiveButton("认证") { di, i -> openRealNameAuth(activity, di, i) }
                        builder.setNegativeButton("取消") { di, i -> onAuthCancel(di, i) }
                        builder.create().show()
                    }
                }
            }

            else -> {}
        }
    }

    private fun openRealNameAuth(activity: GameBoostActivity, di: DialogInterface, i: Int) {
        val identifyUrl = RemoteConfig.instance.identifyUrl ?: ""
        val token = AccountManager.instance.token
        // The account token is added to the remote identify URL as a query parameter, and the
        // result opens in whichever app handles ACTION_VIEW.
        val url = "$identifyUrl?token=$token"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }

    private fun onAuthCancel(di: DialogInterface, i: Int) {
    }

    private fun showConnectingDialog() {
        // A second CONNECTING or RECONNECT event while the dialog is up does not open another one.
        if (networkDialog?.dialog?.isShowing == true) return
        networkDialog = CountdownProgressDialog().showWithCallback(
            supportFragmentManager,
            BoostViewModel.getInstance().getGameInfo(),
            {
                try {
                    // dismissAllowingStateLoss can also close the dialog after the activity state
                    // is saved; any exception is only printed.
                    networkDialog?.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        )
    }

    // 加载游戏图标
    private fun loadGameIcon() {
        // Glide is bound to this activity, so the load stops when the activity is destroyed.
        Glide.with(this).asBitmap()
            .load(BoostViewModel.getInstance().getGameInfo()?.iconUrl)
            .placeholder(R.mipmap.ic_game_default)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 圆角处理和模糊效果
                    var bitmap = BitmapUtils.maskBitmap(
                        resource,
                        BitmapUtils.drawableToBitmap(
                            this@GameBoostActivity,
                            R.drawable.shape_theme_rect
                        )
                    )
                    bitmap = BlurHelper.with(this@GameBoostActivity).source(bitmap).radius(15).sampling(8).build()
                    binding.ivBg.setImageBitmap(bitmap)
                }

                // Nothing to release, because the bitmap is only copied into ivBg through the mask
                // and blur.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    // 初始化客服菜单
    private fun initCustomerMenu() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Inflated without attaching, so addView can give it the explicit wrap/match params.
        val targetLayout = LayoutInflater.from(this).inflate(
            R.layout.layout_menu_customer,
            binding.navigation.rightNavAction,
            false
        )
        binding.navigation.rightNavAction?.addView(targetLayout, params)
        // The customer button is found through the navigation view tree after it is added above.
        binding.navigation.findViewById<View>(R.id.layout_customer).setClickAction {
            // The web service is looked up by route; if none is registered, the tap does nothing.
            val agreement = ARouter.getInstance().build("/web/builder").navigation() as? IDorreViaService
            agreement?.openWebAgreement(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_boost
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog references so they are not held past the activity.
        nodesDialog = null
        networkDialog = null
        // Required because observeForever is not removed by the lifecycle and would keep this
        // activity referenced.
        LiveEventBus.get(BoostStateEvent::class.java).removeObserver(eventObserver)
    }

    //启动游戏
    private fun openGame(url: String?) {
        ScreenHelper.launchApp(this, url)
    }

    private fun startVpnAndRun(action: () -> Unit) {
        lifecycleScope.launch {
            // VpnService.prepare returns null when this app already holds VPN permission, so the
            // action runs at once.
            val prepareIntent = VpnService.prepare(this@GameBoostActivity)
            // If intent is null, permission is already granted
            if (prepareIntent == null) {
                action.invoke()
                return@launch
            }
            // Launch VPN permission request
            val result = launchForResult(
                ActivityResultContracts.StartActivityForResult(),
                prepareIntent
            )
            // A denied or cancelled request skips the action silently.
            if (result.resultCode == Activity.RESULT_OK) {
                action.invoke()
            }
        }
    }
}
