package com.dorvetor.module.mine.ui.activity

import adapter.DeviceAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingActivity
import com.dorvetor.module.mine.R
import app.mine.binding.DeviceManagerBinding
import decoration.SpaceItemDecoration
import app.util.dpToPx
import app.account.model.DeviceModel
import toast.ToastUtils
import app.feed.DeviceViewModel
import app.widget.LoadingDialogManager

class DeviceManagerActivity : BaseBindingActivity<DeviceManagerBinding>() {

    private val viewModel: DeviceViewModel by viewModels()
    private val adapter: DeviceAdapter by lazy { DeviceAdapter() }

    override fun initViews() {
        super.initViews()
        initListeners()
    }

    override fun prepareData() {
        super.prepareData()
        binding.navigation.setNavigationBackCallBack(this)
        // Pulling to refresh reloads the device list; the first load is triggered right away
        binding.refreshLayout.setOnRefreshListener { _ ->
            viewModel.loadDevices()
        }
        binding.refreshLayout.autoRefresh()
        setupRecyclerView()
    }

    override fun initListeners() {
        super.initListeners()
        viewModel.devices.observe(this) {
            adapter.setDevices(it)
            binding.refreshLayout.finishRefresh()
        }
        viewModel.unbinding.observe(this) { result ->
            LoadingDialogManager.dismissAll()
            if (result) {
                ToastUtils.showIntMessageToast(this, R.string.mine_kick_out_success, true)
                adapter.onKickOutSuccess()
            } else {
                ToastUtils.showIntMessageToast(this, R.string.mine_kick_out_failed)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@DeviceManagerActivity, 2)
            adapter = this@DeviceManagerActivity.adapter.also {
                it.setHasStableIds(true)
            }
            val space = 16.dpToPx().toInt()
            addItemDecoration(SpaceItemDecoration(2, space, space, space, 0, 0))
            this@DeviceManagerActivity.adapter.setOnDeviceClickListener(object : DeviceAdapter.OnDeviceClickListener {
                override fun onKickOut(position: Int, device: DeviceModel) {
                    LoadingDialogManager.showLoading(this@DeviceManagerActivity)
                    viewModel.unbindDevice(position, device.platform, device.deviceCode)
                }
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_device_manager

}
