/*
 * Loads installed apps from SpeedProxyManager on the IO dispatcher, sorts them, and keeps the
 * result in apps. An android.widget.Filter then narrows that list by keyword and by the
 * show-system-apps flag. It posts the result to filteredApps and SUCCESS to loadState. search
 * stores its keyword, so later reloads and toggles filter with the same keyword. Before loadApps
 * finishes, apps is null and any filtering publishes an empty list.
 */
package app.speed.viewmodel

import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ProxiedAppModel
import app.model2.LoadState
import app.prefs.KvStore
import app.proxy.SpeedProxyManager
import app.base.BaseViewModel
import com.lib.base.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AppListViewModel : BaseViewModel() {
    private var apps: List<ProxiedAppModel>? = null

    /**
     * 加载任务
     */
    private var loadJob: Job? = null

    /**
     *标记加载
     */
    var isLoaded: Boolean = false

    /**
     *观察者，数据列表集合
     */
    var filteredApps = MutableLiveData<List<ProxiedAppModel>>()

    /**
     * 搜索关键字
     */
    private var keyword = ""

    val loadState = MutableLiveData<LoadState>()


    //region show/hide system apps
    val isShowSystemApps: Boolean
        get() {
            return showSystemApps
        }

    /**
     * This value is read once when the view model is built. updateShowSystemApps changes it only
     * in memory, while setShowSystemApps also stores it under the same key.
     */
    private var showSystemApps = KvStore.getBoolean("key_speed_show_sys_app", false)

    /**
     * 加载应用, 并初始化数据
     */
    fun loadApps() {
        loadState.postValue(LoadState.LOADING)
        // Cancelling the earlier job, together with the isActive check below, keeps a cancelled
        // load from overwriting apps after a newer load has started.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            SpeedProxyManager.getInstance().resetPendingApps()
            val packageNamePackageMap =
                SpeedProxyManager.getInstance().getPackageMap(BaseApp.appContext)
            // compareBy sorts false before true, so negating isAppProxied puts proxied apps first
            // and ties sort by label text. For example, a proxied app labelled Z comes before an
            // unproxied app labelled A.
            val appList = if (packageNamePackageMap != null) {
                packageNamePackageMap.entries.map { (packageName, packageInfo) ->
                    ProxiedAppModel(
                        BaseApp.appContext.packageManager,
                        packageInfo.applicationInfo,
                        packageName
                    )
                }.sortedWith(
                    compareBy(
                        { !SpeedProxyManager.getInstance().isAppProxied(it) },
                        { it.label.toString() }
                    )
                )
            } else {
                null
            }
            if (!isActive) return@launch
            apps = appList
            // Reapplying the current flag saves it and filters again with the stored keyword,
            // which publishes the list and the SUCCESS state.
            setShowSystemApps(isShowSystemApps)
        }
    }

    /**
     * 搜索过滤关键字
     */
    fun search(kw: String) {
        keyword = kw
        appFilter.filter(kw)
    }

    /**
     * 将是否显示系统应用的值保存在记忆中
     */
    fun updateShowSystemApps(d: Boolean) {
        showSystemApps = d
    }

    fun setShowSystemApps(d: Boolean) {
        showSystemApps = d
        KvStore.putBoolean("key_speed_show_sys_app", d)
        //按当前关键字重新过滤
        appFilter.filter(keyword)
    }

    override fun onCleared() {
        super.onCleared()
        SpeedProxyManager.getInstance().clearPendingApps()
    }

    private val appFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val results = FilterResults()

            val filterAllApps = if (constraint.isEmpty()) {
                apps
            } else {
                apps?.filter {
                    // Label and package name match without regard to case, while the uid matches
                    // as a plain substring, so a keyword of 100 matches uid 10086.
                    it.label.contains(constraint, ignoreCase = true) ||
                            it.packageNameRaw.contains(
                                constraint, ignoreCase = true
                            ) ||
                            it.uid.toString().contains(constraint)
                }
            }
            // Hide system apps unless they should be shown
            val showApps = if (isShowSystemApps) filterAllApps else filterAllApps?.filter {
                !it.isSystemApp
            }

            // A null apps list gives a count of 0 and publishes an empty list; this happens before
            // loading ends or when the package map was null.
            results.count = showApps?.size ?: 0
            results.values = showApps
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredApps.postValue((results.values as? List<ProxiedAppModel>)?: emptyList())
            loadState.postValue(LoadState.SUCCESS)
        }
    }

}
