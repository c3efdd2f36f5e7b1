/*
 * Runs a WireGuard tunnel through WireGuardBackend and reports its state to the base controller
 * through notifyState. startConnect decrypts the config, builds the tunnel on the IO scope,
 * registers this controller as its observer and switches it on. Later changes arrive through
 * update or the backend callback onStateChanged, and both pass through applyState. startMonitoring
 * reads the backend state once and posts a forced report on the main thread. The shared tunnel
 * field links these calls, so disconnect toggles nothing until startConnect has set it.
 */
package app.vpn

import android.content.Context
import app.node.ProxyListConfig
import app.util.decryptPrivate
import app.util3.Logger
import app.vpn.BaseVpnController.VpnState
import app.vpn.BaseVpnController.VpnType
import com.proxy.io.tunnel.Tunnel
import com.proxy.io.tunnel.WireGuardBackend
import com.proxy.io.tunnel.WireGuardBackend.TunnelState
import com.wireguard.android.backend.Tunnel.State
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WireGuardController(
    context: Context,
) : BaseVpnController(context), WireGuardBackend.BackendCallback, Observer {

    /**
     * Built on first use, with this controller passed in as the backend's callback.
     */
    private val backend by lazy {
        WireGuardBackend(context, this)
    }

    private var tunnel: Tunnel? = null
    /**
     * SupervisorJob keeps one failed connect or disconnect coroutine from cancelling the scope for
     * later calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun startMonitoring() {
        super.startMonitoring()
        // The state is read on the calling thread, and only the notifications are posted to Main.
        val state = backend.getState()

        scope.launch(Dispatchers.Main) {
            when (state) {
                State.UP -> {
                    notifyState(
                        type = VpnType.WireGuard,
                        state = VpnState.Connected
                    )
                    applyState(TunnelState.Connected, true, null)
                }

                else -> {
                    notifyState(
                        type = VpnType.WireGuard,
                        state = VpnState.Disconnected
                    )
                    applyState(TunnelState.Disconnected, true, null)
                }
            }
        }
    }

    // Forwards state changes of the observed tunnel to the backend callback.
    override fun update(
        p0: Observable?,
        p1: Any?
    ) {
        val current = tunnel ?: return
        // Only State.UP counts as connected, and every other tunnel state is reported as
        // Disconnected.
        val state = if (current.state == State.UP) {
            TunnelState.Connected
        } else {
            TunnelState.Disconnected
        }

        onStateChanged(state, tunnel!!.getName(), null)
    }

    private fun applyState(
        state: TunnelState,
        forced: Boolean = false,
        message: String? = null
    ) {
        // Connecting, Connected and Disconnected map one to one, Failed also logs and forwards the
        // message, and any other state is dropped.
        when (state) {
            TunnelState.Connecting -> notifyState(
                type = VpnType.WireGuard,
                state = VpnState.Connecting,
                forced = forced
            )

            TunnelState.Connected -> notifyState(
                type = VpnType.WireGuard,
                state = VpnState.Connected,
                forced = forced
            )

            TunnelState.Disconnected -> notifyState(
                type = VpnType.WireGuard,
                state = VpnState.Disconnected,
                forced = forced
            )

            TunnelState.Failed -> {
                Logger.log("TAG_WIREGUARD", message)
                notifyState(
                    type = VpnType.WireGuard,
                    state = VpnState.ConnectFailed,
                    forced = forced,
                    message = message
                )
            }

            else -> {}
        }
    }

    override fun onStateChanged(
        state: TunnelState,
        tunnelName: String?,
        message: String?
    ) {
        // States that come through the callback are never forced.
        applyState(state, false, message)
    }

    override fun startConnect(config: ProxyListConfig) {
        scope.launch {
            // Shadows the parameter with the decrypted config text that the tunnel is built from.
            val config = config.data.decryptPrivate()
            tunnel = Tunnel("GameBoost", config, null, false)
            Logger.log("TAG_GAME_BOOST", "添加观察者")
            // Registering the observer lets update relay this tunnel's later state changes.
            tunnel?.addObserver(this@WireGuardController)
            backend.toggleTunnel(tunnel!!, true)
        }
    }

    override fun disconnect() {
        scope.launch {
            // If no tunnel has been created yet, the call does nothing.
            tunnel?.let {
                backend.toggleTunnel(it, false)
            }
        }
    }

    override suspend fun isConnected(): Boolean {
        return withContext(Dispatchers.IO) {
            // Uses the same UP-only test as update, queried on the IO dispatcher.
            val state = backend.getState()
            if (state == State.UP) {
                true
            } else {
                false
            }
        }
    }
}
