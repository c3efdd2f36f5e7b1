/*
 * Helpers for app-local broadcasts: sending limits the intent to this app's own package, and
 * receivers are built from a lambda.
 */
package app.util3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

fun Context.sendPackageBroadcast(intent: Intent) {
    // setPackage changes the intent that was passed in before it is sent.
    sendBroadcast(intent.setPackage(packageName))
}

fun createBroadcastReceiver(callback: (Context, Intent) -> Unit) = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback(context, intent)
    }
}
