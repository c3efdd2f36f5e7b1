/*
 * Shows a searchable four-column grid of games; picking one adds it to GameBoostManager and closes
 * the screen. The server game list from GameBoostManager fills the grid at once while
 * GameSearchViewModel loads. The view model's state then drives the loading dialog, the
 * pull-to-refresh spinner and a LoadSir empty page wrapped around the content. Typing, pulling to
 * refresh and tapping retry on the empty page all call into the view model, and the state observer
 * replaces the grid items only when a load succeeds with games.
 */
package com.dorvetor.module.game.ui.activity

import app.adapter.DataAdapter
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingActivity
import app.game.GameEmptyLayout
import com.dorvetor.module.game.R
import com.module.bridging.web.IDorreViaService
import app.game.databinding.ActivityGameLibBinding
import dialog.GridSpacingDecoration
import app.game.adapter.GameAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.boost.manager.GameBoostManager
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import app.model2.LoadState
import app.util.setClickAction
import app.viewmodel.GameSearchViewModel
import app.widget.LoadingDialogManager

class GameLibActivity : BaseBindingActivity<ActivityGameLibBinding>() {

    private val adapter by lazy { GameAdapter() }
    private val viewModel by viewModels<GameSearchViewModel>()

    var pageController: LoadService<*>? = null

    override fun initListeners() {
        viewModel.state.observe(this) { state ->
            when (state) {
                LoadState.LOADING -> {
                    // When the grid already has items, such as the preloaded server games, loading
                    // shows no dialog and the current list stays visible.
                    if(adapter.items.isEmpty()){
                        LoadingDialogManager.showLoading(this)
                    }
                }
                LoadState.SUCCESS -> {
                    LoadingDialogManager.dismissAll()
                    binding.layoutRefresh.finishRefresh()
                    // An empty result switches to the empty page without clearing the adapter;
                    // only a non-empty result replaces the grid items.
                    if (viewModel.gameList.isEmpty()) {
                        pageController?.showCallback(GameEmptyLayout::class.java)
                    } else {
                        adapter.updateItems(viewModel.gameList)
                        pageController?.showSuccess()
                    }
                }

                // A failure shows the same empty page as an empty result.
                LoadState.FAILED -> {
                    pageController?.showCallback(GameEmptyLayout::class.java)
                    LoadingDialogManager.dismissAll()
                    binding.layoutRefresh.finishRefresh()
                }

                else -> {}
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_game_lib

    override fun initData() {
        viewModel.loadGames()
        // Fills the grid from GameBoostManager's server games so it has content while the load
        // runs.
        adapter.updateItems(GameBoostManager.getInstance().serverGames)
    }

    override fun prepareData() {
        super.prepareData()
        binding.navigation.setNavigationBackCallBack(this)


        setupRecyclerView()

        binding.layoutRefresh.setEnableRefresh(true)
        // Each pull reloads; the state observer calls finishRefresh on success or failure to end
        // the spinner.
        binding.layoutRefresh.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)

        }


        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit searches with the full current text, or with an empty string when the
                // text is null.
                viewModel.searchGames(s?.toString() ?: "")
            }

        })

        // Opens web help through ARouter; if the route yields nothing or an object of another
        // type, the tap does nothing.
        setClickAction(binding.layoutGameSuggestHint) {
            ARouter.getInstance()
                .build("/web/builder")
                .navigation()
                ?.let { obj ->
                    (obj as? IDorreViaService)?.openWebHelp(this@GameLibActivity)
                }
        }


        setupStateLayout()
    }

    private fun setupStateLayout() {

        pageController = LoadSir.beginBuilder()
            .addCallback(GameEmptyLayout())
            .build()
            .register(binding.layoutContent) { onRetryClick(it) }


        // Fills the empty page's retry text view with the no-data message parsed as HTML.
        pageController?.setCallBack(GameEmptyLayout::class.java) { ctx, view ->
            showNoDataHint(ctx, view)
        }
    }

    private fun showNoDataHint(ctx: Context?, view: View?) {
        view?.findViewById<TextView>(R.id.tv_retry_data)?.let { tv ->
            tv.text = Html.fromHtml(ctx?.getString(R.string.game_no_data_to_load))
        }
    }

    private fun onRetryClick(view: View) {

        // The 500 ms pause runs in lifecycleScope, so the reload is dropped if the activity is
        // destroyed first.
        LoadingDialogManager.showLoading(this)
        lifecycleScope.launch {
            delay(500)
            viewModel.loadGames()
        }
    }

    private fun setupRecyclerView() {
        binding.recycleGameLib.apply {
            layoutManager = GridLayoutManager(this@GameLibActivity, 4)
            // Stable ids are set before the adapter is attached, because a RecyclerView adapter
            // rejects this change once it has observers.
            adapter = this@GameLibActivity.adapter.also { it.setHasStableIds(true) }
            addItemDecoration(GridSpacingDecoration())
        }
        adapter.listener = object : DataAdapter.Listener() {
            override fun onItemClick(position: Int) {
                // The position indexes the adapter's items, which are the games currently shown.
                GameBoostManager.getInstance().addGame(adapter.items[position], true)
                finish()
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadGames()
    }

}
