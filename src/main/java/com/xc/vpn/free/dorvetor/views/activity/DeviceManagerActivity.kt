/*
 * Shows the device list in a two-column grid with pull-to-refresh, loading it page by page from
 * the device-list endpoint. loadData is the single entry point: it blocks overlapping calls with
 * isLoading, sends a GET with the current page and the session page size, parses the reply on IO,
 * then switches to Main to fill or extend the DeviceAdapter. The refresh listener resets page to
 * 1, and the success path advances it.
 */
package com.xc.vpn.free.dorvetor.views.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbWifiUtil
import com.obbevio.util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http
import com.xc.vpn.free.dorvetor.R
import com.xc.vpn.free.dorvetor.api.ApiUrls
import com.xc.vpn.free.dorvetor.api.fileShareFail
import com.xc.vpn.free.dorvetor.app.MyApp
import com.xc.vpn.free.dorvetor.data.AppRepository
import com.xc.vpn.free.dorvetor.model.BaseResponse
import com.xc.vpn.free.dorvetor.model.DeviceMode
import com.xc.vpn.free.dorvetor.model.RspSuccessModel
import com.xc.vpn.free.dorvetor.utils.deviceSerial
import com.xc.vpn.free.dorvetor.utils.showToast
import com.xc.vpn.free.dorvetor.views.adapter.DeviceAdapter
import com.xc.vpn.free.dorvetor.views.base.BaseActivity
import kotlinx.android.synthetic.main.activity_devicemanager.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeviceManagerActivity : BaseActivity() {
    private var isLoading = false
    /**
     * Next page to request. It starts at 1, pull-to-refresh resets it, and it is incremented only
     * after a successful reply has been applied.
     */
    var page = 1
    override fun initView() {
        title_content.text = getString(R.string.device_mange)
        refresh.setOnRefreshListener {
            page =1
            loadData() }
        loadData()
    }

    private fun loadData() {
        // Drops overlapping requests; the flag is cleared in the no-network branch or in the
        // finish callback below.
        if (isLoading) return
        isLoading = true

       val url= ApiUrls.deviceList.url()
        var params = OhHttpParams().apply {
            put("page", page)
            put("row", AppRepository.session.pageSize())
        }
        val failCallback: ((Int, String, Any?) -> Unit)? = fileShareFail
        // With no connectivity no request is sent, so the fail callback gets code -1. The loading
        // flag and spinner are cleared here because no request exists whose finish callback could
        // clear them.
        if (!AbWifiUtil.isConnectivity(MyApp.getContextRef()!!.get())) {
            // 无网络
            failCallback?.invoke(-1, "", null)
            isLoading = false
            refresh.isRefreshing = false
        } else {
            http {
                this.url = url + params.getParamString()
                requestType = HttpRequests.GET
                success = { json: String ->
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            // This first parse into the plain BaseResponse only reads code and
                            // msg. Any nonzero code counts as a failure and is reported on the
                            // main thread.
                            val errorModel = GsonUtil.getGson()
                                    .fromJson(json, BaseResponse::class.java)
                            if (errorModel.code != 0) {
                                //失败
                                GlobalScope.launch(Dispatchers.Main) {
                                    failCallback?.invoke(errorModel.code, errorModel.msg, null)
                                    if (failCallback == null)
                                        // The toast is the fallback, used only when no fail
                                        // callback is set.
                                        MyApp.getContextRef()?.get()?.showToast(
                                                errorModel.msg)
                                }
                                // Exits the IO coroutine, so the typed parse below is skipped for
                                // error replies.
                                return@launch
                            }
                            // The anonymous TypeToken keeps the full generic type, so Gson builds
                            // DeviceMode objects rather than untyped maps.
                            val type = object : TypeToken<RspSuccessModel<ArrayList<DeviceMode>>>() {}.type
                            val tempData = GsonUtil.getGson()
                                    .fromJson<Any>(json,
                                            type) as RspSuccessModel<ArrayList<DeviceMode>>
                            GlobalScope.launch(Dispatchers.Main) {
                                // 当前设备排在最前
                                if (tempData.data.size >1)
                                // Entries whose serial matches this device come first. If o1
                                // matches and o2 does not, compareValues(false, true) is negative,
                                // so o1 sorts ahead. The sort is stable, so the others keep their
                                // server order.
                                tempData.data.sortWith(Comparator { o1, o2 -> compareValues(o2.serial == activity.deviceSerial, o1.serial == activity.deviceSerial)})
                                // The first successful load builds the adapter, the grid and a
                                // single spacing decoration. Later loads reuse them, so the
                                // decoration is not added twice.
                                if (device_list.adapter == null){
                                    device_list.adapter = DeviceAdapter().apply { setData(tempData.data) }
                                    device_list.layoutManager = GridLayoutManager(activity,2)
                                    device_list.addItemDecoration(GridSpacingItemDecoration(2, 16, false))
                                }else{
                                    val adapter = device_list.adapter as DeviceAdapter
                                    if (page == 1){
                                        adapter.setData(tempData.data)
                                        adapter.notifyDataSetChanged()
                                    }else{
                                        // The size before appending is the insert position. With
                                        // 20 items held and 10 received, this calls
                                        // notifyItemRangeInserted(20, 10).
                                        val size = adapter.data.size
                                        adapter.data.addAll(tempData.data)
                                        adapter.notifyItemRangeInserted(size, tempData.data.size)
                                    }
                                }
                                page++
                            }
                        } catch (e: Exception) {
                            // Parse or cast failures are only logged, and no fail callback fires
                            // for them.
                            e.printStackTrace()
                        }
                    }
                }
                if (failCallback != null) fail = failCallback
                // Once the request ends, this clears the loading guard and the spinner, which lets
                // the next loadData call through.
                finish = {
                    isLoading = false
                    refresh.isRefreshing = false
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_devicemanager
}
