package com.proxy.io.tunnel

import com.wireguard.android.backend.Tunnel.State
import com.wireguard.config.Config
import java.util.Observable

/**
 * A WireGuard tunnel as the backend sees it: its name, its config (parsed, or as the text of a
 * wg-quick file) and the state the backend last reported. Observers are told of every state
 * change the backend reports.
 */
class Tunnel(
    private val name: String,
    val configText: String,
    val config: Config?,
    up: Boolean
) : Observable(), com.wireguard.android.backend.Tunnel {

    var state: State = State.of(up)
        private set

    override fun getName(): String = name

    override fun onStateChange(newState: State) {
        state = newState
        setChanged()
        notifyObservers(newState)
    }
}
