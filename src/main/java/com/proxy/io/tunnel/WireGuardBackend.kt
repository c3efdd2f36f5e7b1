package com.proxy.io.tunnel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Tunnel

class WireGuardBackend {
    suspend fun toggleTunnel(tunnel: Tunnel, requestedState: Boolean) {
        try {
            val lazy = TunnelManager.instanceLazy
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
            withContext(Dispatchers.Main) { setStateWithError(TunnelState.Failed, tunnel.name, message) }
        }
    }
}
