package com.proxy.io.tunnel

import android.content.Context
import com.wireguard.android.backend.Tunnel.State
import com.xc.vpn.free.dorvetor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WireGuardBackend(private val context: Context, private val callback: BackendCallback) {

    /**
     * States reported to the callback. Failed carries the backend's error message.
     */
    enum class TunnelState {
        Connecting,
        Connected,
        Disconnected,
        Failed
    }

    interface BackendCallback {
        fun onStateChanged(state: TunnelState, tunnelName: String?, message: String?)
    }

    init {
        // The manager's setState waits for a backend, so it is supplied as soon as this wrapper exists.
        TunnelManager.getInstanceLazy().initBackend(context.applicationContext)
    }

    /**
     * The backend's state of the tunnel last passed to toggleTunnel; DOWN before any.
     */
    fun getState(): State = TunnelManager.getInstanceLazy().getState()

    suspend fun toggleTunnel(tunnel: Tunnel, requestedState: Boolean) {
        try {
            val lazy = TunnelManager.getInstanceLazy()
            // The displayed state follows the returned value, not requestedState.
            val futureState = lazy.setState(tunnel, requestedState)
            // State changes run on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (futureState)
                    setState(TunnelState.Connected)
                else
                    setState(TunnelState.Disconnected)
            }
        } catch (e: Throwable) {
            val error = ErrorMessages.buildErrorMessage(e, context)
            // The failure text depends on the attempted direction, error_up when enabling and
            // error_down when disabling.
            val message = context.getString(if (requestedState) R.string.error_up else R.string.error_down, error)
            withContext(Dispatchers.Main) { setStateWithError(TunnelState.Failed, tunnel.getName(), message) }
        }
    }

    private fun setState(state: TunnelState) {
        callback.onStateChanged(state, null, null)
    }

    private fun setStateWithError(state: TunnelState, tunnelName: String?, message: String?) {
        callback.onStateChanged(state, tunnelName, message)
    }
}
