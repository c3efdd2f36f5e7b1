/*
 * Loads the account's devices into devices, sorted so that the entry whose deviceCode equals this
 * app's uuid comes first. It unbinds one entry by position and reports the outcome on unbinding.
 * unbindDevice edits the list already held by devices in place rather than posting a new one, so
 * position must match that list's current order.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.model.DeviceModel
import app.base.BaseViewModel
import app.net.result.ApiResult
import app.paging2.ItemRepository
import com.lib.base.BaseApp
import kotlinx.coroutines.launch

class DeviceViewModel : BaseViewModel() {

    val devices = MutableLiveData<MutableList<DeviceModel>>()
    val unbinding = MutableLiveData<Boolean>()

    private val repository by lazy { ItemRepository() }

    fun loadDevices() {
        viewModelScope.launch {
            // Only a Success result updates devices; any other result leaves the previous list.
            when (val result = repository.fetchItems()) {
                is ApiResult.Success -> {
                    val list = mutableListOf<DeviceModel>()
                    list.addAll(result.data)
                    if (list.size > 1) {
                        // sortWith is stable, so devices other than the current one keep the
                        // repository's order.
                        list.sortWith(CurrentDeviceFirst())
                    }

                    devices.postValue(list)
                }

                else -> {}
            }
        }
    }

    fun unbindDevice(position: Int, platform: String, deviceCode: String) {
        viewModelScope.launch {
            val deleteResult = repository.resolveName(platform, deviceCode)

            if (deleteResult is ApiResult.Success) {
                // Removes from the held list without posting it, so devices observers are not
                // notified; callers learn of the removal through unbinding.
                devices.value?.removeAt(position)
                unbinding.postValue(true)
            } else {
                unbinding.postValue(false)
            }
        }
    }

    /**
     * Comparator to sort devices with current device first
     */
    private class CurrentDeviceFirst : Comparator<DeviceModel> {
        /**
         * compareValues puts false before true, so the arguments are swapped: with o1 current and
         * o2 not, compareValues(false, true) is negative and o1 sorts first; two matches or two
         * non-matches compare equal.
         */
        override fun compare(o1: DeviceModel, o2: DeviceModel): Int {
            return compareValues(
                o2.deviceCode == BaseApp.app.uuid(),
                o1.deviceCode == BaseApp.app.uuid()
            )
        }
    }
}
