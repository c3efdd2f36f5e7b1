/*
 * Lists installed apps with a switch per app so the user can pick which ones go through the speed
 * proxy, and saves that choice when leaving. The view model loads and filters the apps; its
 * filtered list feeds the adapter, and its load state shows or hides the loading dialog. Any
 * switch toggle sets viewModel.isLoaded, which acts as an unsaved-changes flag. While the flag is
 * set, back shows a save-or-discard dialog. onStop2 always saves, after first clearing the flag.
 */
package com.dorvetor.module.speed.activity

import app.speed.adapter.SwitchAdapter
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingActivity
import app.speed.binding.AppManagerBinding
import com.dorvetor.module.speed.R
import dialog.DialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.LoadState
import app.proxy.SpeedProxyManager
import app.speed.viewmodel.AppListViewModel
import app.widget.LoadingDialogManager

/**
 *  Manages which apps are proxied.
 */
class AppManagerActivity : BaseBindingActivity<AppManagerBinding>() {
    val adapter by lazy { SwitchAdapter() }
    /**
     * Obtained through viewModels(), so the loaded list, search text and flag live in the
     * activity-scoped view model rather than the activity itself.
     */
    val viewModel : AppListViewModel by viewModels()

    override fun initViews() {
        super.initViews()
        initListeners()
        // Load the app data
        viewModel.loadApps()
    }

    override fun prepareData() {
        super.prepareData()
        setupRecycler()

        mDataBinding.navigation.setNavigationBackCallBack(this)
        // The switch is set from the view model before its listener is attached, so this initial
        // assignment does not call setShowSystemApps.
        mDataBinding.switchSys.isChecked = viewModel.isShowSystemApps
        mDataBinding.switchSys.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setShowSystemApps(isChecked)
        }

        mDataBinding.edSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable becomes an empty query, so clearing the field sends "" to
                // search.
                viewModel.search(editable?.toString() ?: "")
            }
        })
    }

    override fun initListeners() {
        viewModel.filteredApps.observe(this, Observer {
            adapter.setItems(it)
        })

        // Only SUCCESS and LOADING act on the dialog; any other state leaves it as it is.
        viewModel.loadState.observe(this, Observer {
            when(it){
                LoadState.SUCCESS -> {
                    LoadingDialogManager.dismissAll()
                }
                LoadState.LOADING -> {
                    LoadingDialogManager.showLoading(this)
                }
                else -> {}
            }
        })
    }

    fun setupRecycler() {
        //apps
        mDataBinding.recycleApp.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mDataBinding.recycleApp.itemAnimator = DefaultItemAnimator()
        adapter.setHasStableIds(true)
        mDataBinding.recycleApp.adapter = adapter
        adapter.setOnSwitchListener(object : SwitchAdapter.OnSwitchListener {
            override fun onSwitchChanged(position: Int) {
                // Any toggle, whatever its position, marks the selection as changed so that
                // leaving asks to save.
                viewModel.isLoaded = true
            }
        })
    }

    /**
     * Cancel discards and Save persists the selection; both clear isLoaded before calling
     * onBackPressed, so that call goes straight to the default back handling instead of reopening
     * this dialog.
     */
    fun showSaveDialog() {
        DialogBuilder
            .Builder(this)
            .layout(R.layout.dialog_save_app_hint)
            .onClick(R.id.btn_cancel
            ) { v, dialog ->
                dialog.dismiss()
                viewModel.isLoaded = false
                onBackPressed()
            }
            .onClick(
                R.id.btn_save
            ) { v, dialog ->
                dialog.dismiss()
                LoadingDialogManager.showLoading(this)
                lifecycleScope.launch {
                    // save the proxied apps
                    SpeedProxyManager.getInstance().saveProxiedApps()
                    viewModel.isLoaded = false
                    // Keeps the loading dialog visible for at least half a second after the save
                    // returns.
                    delay(500)
                    withContext(Dispatchers.Main){
                        LoadingDialogManager.dismissAll()
                        onBackPressed()
                    }
                }
            }
            .show()
    }

    override fun onBackPressed() {
        // For example, after one toggle isLoaded is true and back shows the dialog; with no
        // toggles the activity closes at once.
        if (viewModel.isLoaded){
            showSaveDialog()
        }else super.onBackPressed()
    }

    override fun onStop2() {
        // Cleared first, so a back press after stopping does not ask to save a selection that is
        // being saved here anyway.
        viewModel.isLoaded = false
        LoadingDialogManager.showLoading(this)
        lifecycleScope.launch {
            try {
                // save the proxied apps
                SpeedProxyManager.getInstance().saveProxiedApps()
                delay(500)
            } finally {
                LoadingDialogManager.dismissAll()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_app_manager
}
