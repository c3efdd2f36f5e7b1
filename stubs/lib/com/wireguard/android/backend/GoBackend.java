// Stand-in for WireGuard's GoBackend (com.wireguard.android:tunnel, whose wireguard-go native library and VPN device cannot run under Robolectric): one tunnel up at a time, state kept in memory.
package com.wireguard.android.backend;

import android.content.Context;
import android.net.VpnService;
import com.wireguard.config.Config;
import java.util.Collections;
import java.util.Set;

/**
 * Brings a tunnel up when the VPN permission is held and the tunnel has a config, taking down the
 * tunnel that was up before; every change is told to the tunnel (onStateChange). No packets flow:
 * the VPN device is the host's part.
 */
public final class GoBackend implements Backend {

    private final Context context;
    private Tunnel currentTunnel;

    public GoBackend(final Context context) {
        this.context = context;
    }

    @Override
    public synchronized Set<String> getRunningTunnelNames() {
        return currentTunnel == null ? Collections.<String>emptySet() : Collections.singleton(currentTunnel.getName());
    }

    @Override
    public synchronized Tunnel.State getState(final Tunnel tunnel) {
        return tunnel == currentTunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    /**
     * Counts nothing: no traffic passes.
     */
    @Override
    public Statistics getStatistics(final Tunnel tunnel) {
        return new Statistics();
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public boolean isAlwaysOn() {
        return false;
    }

    @Override
    public boolean isLockdownEnabled() {
        return false;
    }

    @Override
    public synchronized Tunnel.State setState(final Tunnel tunnel, Tunnel.State state, final Config config) throws Exception {
        final Tunnel.State originalState = getState(tunnel);
        if (state == Tunnel.State.TOGGLE)
            state = originalState == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        if (state == originalState)
            return originalState;
        if (state == Tunnel.State.UP) {
            if (config == null)
                throw new BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG);
            if (VpnService.prepare(context) != null)
                throw new BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED);
            final Tunnel previous = currentTunnel;
            currentTunnel = tunnel;
            if (previous != null)
                previous.onStateChange(Tunnel.State.DOWN);
        } else {
            currentTunnel = null;
        }
        tunnel.onStateChange(state);
        return state;
    }
}
