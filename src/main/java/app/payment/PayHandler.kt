package app.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.alipay.AlipayCallback
import java.lang.ref.WeakReference

/**
 * Hands an order's payment parameters to a payment app and reports back to the attached callback.
 * The base pay opens the parameters as a link in the app that handles it; a failure to start it
 * throws to the caller.
 */
open class PayHandler {

    private var activityRef: WeakReference<Activity>? = null
    private var callback: AlipayCallback? = null

    fun attach(activity: Activity, callback: AlipayCallback) {
        activityRef = WeakReference(activity)
        this.callback = callback
    }

    fun callback(): AlipayCallback? = callback

    open fun pay(activity: Activity?, data: String) {
        val host = activity ?: activityRef?.get() ?: return
        host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
    }

    fun release() {
        activityRef = null
        callback = null
    }
}
