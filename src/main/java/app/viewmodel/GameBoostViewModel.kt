/*
 * Holds UI state for game boosting: a persisted on/off setting for the WiFi dual channel and live
 * availability flags for mobile and WiFi networks. The setting is read from KvStore at
 * construction and written back on each change. startNetworkMonitoring registers both monitors and
 * forwards their callbacks into LiveData, and onCleared unregisters them. selectCurrentGame
 * matches the boost config's node id against cached hosts and selects the first match.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.net.Network
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.boost.manager.HostCache
import app.network.MobileNetworkMonitor
import app.network.NetworkMonitor
import app.network.WifiNetworkMonitor
import app.prefs.KvStore
import app.vpn.BoostViewModel

/**
 * 游戏加速 VM
 */
class GameBoostViewModel : BaseViewModel() {
    private val networkMonitor by lazy { MobileNetworkMonitor() }
    private val channelMonitor by lazy { WifiNetworkMonitor() }

    // 游戏加速-WiFi高速通道通断
    var doubleChannelEnabled = MutableLiveData<Boolean>()

    // WiFi 是否可用
    var wifiEnabled = MutableLiveData<Boolean>()

    // 移动网络是否可用
    var mobileEnabled = MutableLiveData<Boolean>()

    init {
        val isDoubleEnabled =
            KvStore.instance.getBoolean("key_game_boost_double_channel_setting", true)
        // postValue delivers the stored setting, true when never saved, to observers on the main
        // thread after init returns.
        doubleChannelEnabled.postValue(isDoubleEnabled)
    }

    fun setDoubleChannel(enabled: Boolean) {
        // Stored before posting, so a new instance of this VM reads the same value in init.
        KvStore.instance.putBoolean("key_game_boost_double_channel_setting", enabled)
        doubleChannelEnabled.postValue(enabled)
    }

    @SuppressLint("MissingPermission")
    fun startNetworkMonitoring(context: Context) {
        networkMonitor.register(context)
        networkMonitor.setCallback(object : NetworkMonitor.Callback {
            // The type and network arguments are ignored; only enabled reaches mobileEnabled.
            override fun onChanged(type: NetworkMonitor.NetworkType, enabled: Boolean, network: Network?) {
                // 网络状况变化
                mobileEnabled.postValue(enabled)
            }
        })

        channelMonitor.register(context)
        channelMonitor.setCallback(object : NetworkMonitor.Callback {
            override fun onChanged(type: NetworkMonitor.NetworkType, enabled: Boolean, network: Network?) {
                // 网络状况变化
                wifiEnabled.postValue(enabled)
            }
        })
    }

    fun selectCurrentGame() {
        val model = BoostViewModel.getInstance()
        val port = model.getBoostConfig()
        val targetNodeId = port?.nodeIdValue
        // A null or empty node id means there is no target, so no node is selected.
        if (targetNodeId.isNullOrEmpty()) return
        val hosts = HostCache.getInstance().hosts
        val hostSize = HostCache.getInstance().hosts.size

        // Linear scan stopped by break at the first matching id; with host ids A, B, B and target
        // B, the host at index 1 is selected.
        for (i in 0..<hostSize) {
            if (targetNodeId == hosts[i].idValue) {
                BoostViewModel.getInstance().selectNode(hosts[i])
                break
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        networkMonitor.unregister()
        channelMonitor.unregister()
    }
}
