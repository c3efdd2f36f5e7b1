/*
 * Runs the game boost screen: one RecyclerView stacks a banner section, the user's game list and
 * an add-game button, and the screen starts VPN-based boosting for a chosen game. A speed tap on a
 * list item or a sticky GameSelectEvent stores selectedGame and asks vpnController for VPN
 * permission. The answer comes back in onVpnPermissionResult, which opens the detail screen, asks
 * before switching games, or calls startBoost to connect through the BoostViewModel singleton.
 * Connection states arrive through LiveEventBus and update the floating boost window and the list
 * selection. Each onResume also re-reads the connection state to show or hide that window.
 */
package com.dorvetor.module.game

import app.game.adapter.BannerAdapter2
import app.game.adapter.ButtonAdapter
import app.game.adapter.GameUserAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.fragment.BaseBindingFragment
import app.vpn.BoostViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorvetor.module.game.ui.activity.GameBoostActivity
import com.dorvetor.module.game.ui.activity.GameLibActivity
import com.dorvetor.module.game.ui.view.BoostingWindowView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.module.bridging.speed.ISpeedCoreService
import com.module.bridging.web.IDorreViaService
import app.util2.DateFormatter
import app.util2.DimenUtils
import app.util3.Logger
import app.game.databinding.FragmentGameBinding
import decoration.SpaceItemDecoration
import dialog.CountdownProgressDialog
import event.GameSelectEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.node.BoostStateEvent
import app.node.GameInfoModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialog.DialogBuilder
import toast.ToastUtils
import app.util.dpToPx
import app.util.setClickAction
import app.viewmodel.GameListViewModel
import vpn.VpnController

/**
 * Acts as the boost window's callback for the boost and stop buttons, and as the VpnController
 * callback that receives the permission result.
 */
class GameBoostFragment : BaseBindingFragment<FragmentGameBinding>(),
    BoostingWindowView.Callback,
    VpnController.Callback {

    override fun getLayoutId(): Int {
        return R.layout.fragment_game
    }


    /**
     * Assigned in setupRecyclerView and set to null in initListeners; the RecyclerView keeps its
     * own references once it has been given them.
     */
    private var layoutManager: VirtualLayoutManager? = null
    /**
     * The insertion order in setupRecyclerView fixes the on-screen section order: banners, user
     * games, then the add button.
     */
    private val adapterList = ArrayList<DelegateAdapter.Adapter<*>>()
    private val boostPanelAdapter: GameUserAdapter by lazy { GameUserAdapter() }
    private var delegateAdapter: DelegateAdapter? = null
    private val gameAdapter: BannerAdapter2 by lazy { BannerAdapter2() }
    private val libraryAdapter: ButtonAdapter by lazy { ButtonAdapter() }
    var speedDialog: CountdownProgressDialog? = null
    private val viewModel by viewModels<GameListViewModel>()
    /**
     * Passes this fragment as both the host and the callback, so prepare() ends in
     * onVpnPermissionResult.
     */
    private val vpnController = VpnController(this, this)
    /**
     * The game to boost once permission is granted. It is written by list actions, the sticky
     * event and setSelectedGame, and read by onVpnPermissionResult and startBoost.
     */
    private var selectedGame: GameInfoModel? = null


    /* ******************************************************************************
                                    LifeCycle Hook
    ****************************************************************************** */


    override fun initListeners() {
        super.initListeners()
        viewModel.apply {
            loadAll()
        }
        observeConnectionEvents()
        // Resets the shared singleton for this screen; onDestroy releases it.
        BoostViewModel.getInstance().reset()

        this.delegateAdapter = null
        this.layoutManager = null
    }

    override fun initViews() {
        super.initViews()
        this.addCustomerEntry()
        this.setupRecyclerView()
        binding.layoutBoostWindow.setCallBack(this)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    override fun loadData() {

        // Every emission ends the pull-to-refresh spinner, which completes a refresh started in
        // onRefresh.
        viewModel.gamesLiveData.observe(this, Observer {
            binding.refreshLayout.finishRefresh()
            boostPanelAdapter.updateGames(it)
        })

        viewModel.categoriesLiveData.observe(this, Observer {
            // An empty category list keeps the banners already shown instead of clearing them.
            if (it.isNotEmpty()) {
                gameAdapter.updateBanners(it)
            }
        })

        boostPanelAdapter.listener = object : GameUserAdapter.OnGameActionListener {
            // i is the item position and is handed straight to deleteGame.
            override fun onItemAction(game: GameInfoModel, i: Int, actionId: Int?) {
                if (actionId == R.id.action_speed) {
                    selectedGame = game
                    // Only stores the game here; the boost decision waits for the permission
                    // callback.
                    vpnController.prepare(activity)
                }else if(actionId == R.id.layout_delete){
                    viewModel.deleteGame(i)
                }
            }

        }
        libraryAdapter.listener = object : ButtonAdapter.ButtonClickListener {
            override fun onAddClick() {
                this@GameBoostFragment.context?.startActivity(
                    Intent(
                        this@GameBoostFragment.context,
                        GameLibActivity::class.java
                    )
                )
            }

        }

        // first is the latency and second is a percentage, and both show "---" when first is null.
        // For example, (42, 3) gives "42ms" and "3%", while (null, 3) gives "---" and "---".
        BoostViewModel.getInstance().getSpeedStats().observe(this) {
            binding.layoutBoostWindow.setNetworkStats(
                it.first?.let {
                    return@let "${it}ms"
                } ?: "---",
                if (it.first != null) "${it.second}%" else "---")
        }

        BoostViewModel.getInstance().getBoostTime().observe(this) {
            binding.layoutBoostWindow.setBoostTime(DateFormatter.formatDuration(it))
        }
    }


    override fun onResume() {
        super.onResume()
        // Re-checks the connection on every resume, because boosting may have started or stopped
        // on another screen.
        startStatusPolling()
    }


    override fun onStart() {
        super.onStart()
        // The guard stops a second registration from throwing when onStart runs again without an
        // onStop in between.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }



    override fun onBoostClick() {
        this.context?.startActivity(Intent(this.context, GameBoostActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        BoostViewModel.getInstance().release()
    }


    /**
     * Because the event is sticky, a selection posted while the fragment was stopped is delivered
     * when onStart registers. Removing it at the end stops it from firing again on the next
     * onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameSelectEvent) {
        if (event.isSelected()) {
            selectedGame = event.getGame()
            // -1 clears the highlighted row, since the game came from outside the list.
            boostPanelAdapter.selectedIndex = -1
            vpnController.prepare(activity)
        }
        // Reloads the user's games whether or not a game was selected.
        viewModel.loadUserGames()
        EventBus.getDefault().removeStickyEvent(event)
    }



    private fun startStatusPolling() {
        lifecycleScope.launch {
            // Waits 200 ms before reading the state. lifecycleScope cancels this if the fragment
            // is destroyed first.
            delay(200)
            withContext(Dispatchers.Main) {
                if (BoostViewModel.getInstance().isConnected()) {
                    // The cast requires the window's parent to be a LinearLayout; any other parent
                    // throws ClassCastException.
                    val layoutParams = binding.layoutBoostWindow.layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = 0
                    binding.layoutBoostWindow.layoutParams = layoutParams

                    val game = BoostViewModel.getInstance().getGameInfo()
                    game?.let {
                        binding.layoutBoostWindow.setGameInfo(it.name, it.iconUrl)
                    }
                    binding.layoutBoostWindow.show()
                } else {
                    binding.layoutBoostWindow.hide()
                }
            }
        }
    }

    fun getCurrentSelectedGame(): GameInfoModel? = selectedGame


    private fun onRefresh(it: RefreshLayout) {
        viewModel.loadAll()
    }

    /**
     * Inflates the customer menu without attaching it, then adds it with wrap-content width and
     * match-parent height. A tap resolves the "/web/builder" route, and if the result is not an
     * IDorreViaService the safe cast gives null and the tap does nothing.
     */
    private fun addCustomerEntry() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        val contentView =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_menu_customer,
                    binding.navigationBar.rightNavAction,
                    false
                )
        binding.navigationBar.rightNavAction?.addView(contentView, params)
        binding.navigationBar.findViewById<LinearLayout>(R.id.layout_customer)?.let {
            it.setClickAction {
                val kAppService = ARouter.getInstance()
                    .build("/web/builder")
                    .navigation() as? IDorreViaService
                kAppService?.openWebAgreement(context)
            }
        }
    }

    private fun setupRecyclerView() {
        // Clearing first keeps adapters from being added twice if this runs again.
        this.adapterList.clear()
        this.adapterList.add(gameAdapter)
        this.adapterList.add(this.boostPanelAdapter)
        this.adapterList.add(this.libraryAdapter)
        val manager = VirtualLayoutManager(requireActivity())
        layoutManager = manager
        delegateAdapter = DelegateAdapter(manager).also {
            it.setAdapters(adapterList)
        }
        // A change duration of zero makes item updates redraw without a crossfade.
        binding.recycleGame.itemAnimator?.changeDuration = 0
        binding.recycleGame.apply {
            layoutManager = this@GameBoostFragment.layoutManager
            // setHasStableIds must be called before the adapter is attached; RecyclerView throws
            // if it changes once observers are registered.
            this@GameBoostFragment.delegateAdapter?.setHasStableIds(true)
            adapter = this@GameBoostFragment.delegateAdapter
            val paddingStart = DimenUtils.dpToPx(this.context, 16).toInt()
            val paddingEnd = DimenUtils.dpToPx(this.context, 10).toInt()
            val paddingTop = DimenUtils.dpToPx(this.context, 17).toInt()
            val paddingBottom = DimenUtils.dpToPx(this.context, 50).toInt()
            addItemDecoration(SpaceItemDecoration(0, paddingEnd, paddingStart, paddingStart, 0, 0, paddingTop, paddingBottom))
        }
    }


    private fun observeConnectionEvents() {
        // Bound to the fragment lifecycle, so events stop when the fragment is destroyed.
        LiveEventBus.get(BoostStateEvent::class.java).observe(this) { event ->
            onConnectionStateChanged(event)
        }
    }



    private fun onConnectionStateChanged(event: BoostStateEvent) {
        Logger.d("TAG_GAME_BOOST", event.state.toString())
        // CONNECTED starts the progress dialog's animation, and the failure and disconnect
        // branches hide the window. Every handled state refreshes the list selection, and any
        // other state is ignored.
        when (event.state) {
            BoostViewModel.ConnectionState.CONNECTED -> {
                speedDialog?.startAnimation()
                this.boostPanelAdapter.refreshSelection()
                Logger.d("TAG_GAME_BOOST", "显示状态")
            }

            BoostViewModel.ConnectionState.DISCONNECTED -> {
                binding.layoutBoostWindow.hide()
                this.boostPanelAdapter.refreshSelection()
            }

            BoostViewModel.ConnectionState.CONNECT_FAILED -> {
                this.speedDialog?.closeDialog()
                event.message?.let {
                    ToastUtils.showMessageToast(activity, it)
                }
                binding.layoutBoostWindow.hide()
                this.boostPanelAdapter.refreshSelection()
            }

            else -> {}
        }
    }



    /**
     * Denied permission shows a toast and stops. When a boost is running, a null selection does
     * nothing, a matching id opens the detail screen, and any other id asks before switching; for
     * example, running id 5 with selected 5 opens details, while selected 7 shows the dialog. With
     * no boost running, startBoost is called.
     */
    override fun onVpnPermissionResult(granted: Boolean) {
        if (!granted) {
            ToastUtils.showIntToast(
                activity,
                R.string.game_vpn_permission_denied,
                com.lib.core.R.string.core_vpn_permission_denied_des
            )
            return
        }
        if (BoostViewModel.getInstance().isConnected()) {
            if (selectedGame == null) return
            val current = BoostViewModel.getInstance().getGameInfo()

            // If nothing is reported as running, current is null, so a non-null selected id does
            // not match and the dialog is shown.
            if (current?.id == selectedGame?.id) {
                // 同一游戏已加速，直接跳转详情页，不弹确认框
                this.context?.startActivity(Intent(this.context, GameBoostActivity::class.java))
            } else {
                // 切换游戏，显示确认对话框
                showSwitchHintDialog()
            }
            return
        }
        startBoost()
    }


    private fun showSwitchHintDialog() {
        // Fixed width of 254 dp with wrap-content height. OK switches games and Cancel only
        // dismisses.
        DialogBuilder.Builder(requireContext())
            .setLayout(R.layout.dialog_game_boost_switch_hint)
            .setSize(254.dpToPx().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setClickListener(R.id.btn_ok, this::onSwitchConfirmClick)
            .setClickListener(R.id.btn_cancel, this::onCancelClick)
            .show()
    }

    private fun onCancelClick(view: View, dialog: DialogBuilder): Unit {
        dialog.dismiss()
    }

    private fun onSwitchConfirmClick(view: View, dialog: DialogBuilder): Unit {
        dialog.dismiss()
        startBoost()
    }

    private fun startBoost() {
        // The safe cast leaves speedCoreService null if the route does not resolve to
        // ISpeedCoreService, and then the refresh is skipped.
        val speedCoreService = ARouter.getInstance().build("/speed/core")
            .navigation() as? ISpeedCoreService

        speedCoreService?.refreshSpeed()
        // Keep-alive is set before connect is called.
        BoostViewModel.getInstance().setKeepAlive(true)
        BoostViewModel.getInstance().connect(selectedGame, true, false)
        val intent = Intent(context, GameBoostActivity::class.java)
        // The "boost" extra lets GameBoostActivity tell this launch apart from onBoostClick, which
        // sends no extras.
        intent.putExtra("boost", true)
        context?.startActivity(intent)
    }

    /**
     * Lets other code set the game that the next permission result or startBoost will use.
     */
    fun setSelectedGame(game: GameInfoModel?) {
        this.selectedGame = game
    }

    override fun onStopClick() {
        BoostViewModel.getInstance().stopBoost()
    }

}
