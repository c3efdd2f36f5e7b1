/*
 * A RemoteCallbackList of TunCallback listeners that leaves dead-callback handling to the base
 * class.
 */
package com.proxy.io

import android.os.RemoteCallbackList
import tunnel.TunCallback

class CallbackList : RemoteCallbackList<TunCallback>() {
    override fun onCallbackDied(callback: TunCallback?, cookie: Any?) {
        super.onCallbackDied(callback, cookie)
    }
}
