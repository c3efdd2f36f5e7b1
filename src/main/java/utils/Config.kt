package utils

import android.app.Activity
import android.content.Context
import android.net.VpnService

/**
 * The settings page's "fix": failed connects mostly come from another VPN app having taken the
 * VPN permission, so the permission is asked for again; when the app still holds it, the system
 * shows nothing.
 */
class Config {

    private var context: Context? = null

    fun setContext(context: Context?): Config {
        this.context = context
        return this
    }

    /**
     * Needs an activity context to show the system consent dialog; any other context does nothing.
     */
    fun show() {
        val activity = context as? Activity ?: return
        val intent = VpnService.prepare(activity) ?: return
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        private const val REQUEST_CODE = 0
    }
}
