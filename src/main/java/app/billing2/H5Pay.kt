package app.billing2

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens an order's payment page (payment_url) in the browser. Whether the order got paid is
 * checked with the server when the app comes back (PayManager.startLoopCheck).
 */
class H5Pay {

    fun pay(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
