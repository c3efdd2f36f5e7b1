package vpn

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Asks for the VPN permission for a fragment. It must be created while the fragment is being
 * constructed (it registers an activity result); the answer goes to [callback], at once when the
 * permission is already given.
 */
class VpnController(fragment: Fragment, private val callback: Callback) {

    interface Callback {
        fun onVpnPermissionResult(granted: Boolean)
    }

    private val launcher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        callback.onVpnPermissionResult(result.resultCode == Activity.RESULT_OK)
    }

    fun prepare(activity: Activity?) {
        if (activity == null) {
            return
        }
        val intent = VpnService.prepare(activity)
        if (intent == null) {
            callback.onVpnPermissionResult(true)
            return
        }
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            callback.onVpnPermissionResult(false)
        }
    }
}
