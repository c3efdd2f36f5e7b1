/*
 * Wraps a state and a message as a function that reports them to one TunCallback, sending the enum
 * ordinal, so reordering ConnectionState changes the number listeners receive.
 */
package com.proxy.io

import state.ConnectionState
import tunnel.TunCallback

class EventDispatcher(val state: ConnectionState, val message: String) : (TunCallback) -> Unit {
    fun dispatch(broadcaster: TunCallback) {
        broadcaster.onStateChanged(state.ordinal, message)
    }

    override fun invoke(broadcaster: TunCallback) = dispatch(broadcaster)
}
