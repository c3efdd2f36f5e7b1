package com.proxy.io.tunnel

import android.content.Context
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel.State
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import kotlinx.coroutines.CompletableDeferred
import java.io.ByteArrayInputStream
import java.io.IOException

class TunnelManager {

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TunnelManager() }

        fun getInstanceLazy() = instance
    }

    private var backend: Backend? = null
    private var backendState = CompletableDeferred<Backend>()
    var config: Tunnel? = null
        private set

    fun getState(): State {
        if (config == null) return State.DOWN

        // Reads DOWN until initBackend has stored a backend.
        return backend?.getState(config!!) ?: State.DOWN
    }

    fun initBackend(applicationContext: Context) {
        // One backend per process: a later call keeps the first.
        if (backend != null) return
        // A failed earlier try is forgotten, so this one can still complete the waiters' deferred.
        if (backendState.isCompleted) backendState = CompletableDeferred()
        try {
            val backend = createBackend(applicationContext)
            this.backend = backend
            // Resumes every setState waiting in awaitBackend; a later complete is ignored.
            backendState.complete(backend)
        } catch (e: Throwable) {
            backendState.completeExceptionally(e)
        }
    }

    @Throws(IOException::class, BadConfigException::class)
    suspend fun setState(tunnel: Tunnel, state: Boolean): Boolean {
        // Recorded before parsing and before the backend call, so getState follows this tunnel
        // even when either of them throws.
        config = tunnel

        // Fall back to parsing the tunnel's config text when no parsed config is attached
        val config = tunnel.config
            ?: Config.parse(ByteArrayInputStream(tunnel.configText.toByteArray(Charsets.UTF_8)))

        // True only when the backend reports UP, so a successful switch off returns false.
        return awaitBackend().setState(
            tunnel,
            State.of(state),
            config
        ) == State.UP
    }

    fun release() {

    }

    private fun createBackend(context: Context): Backend = GoBackend(context)

    // Suspends until initBackend has supplied a backend
    private suspend fun awaitBackend(): Backend = backendState.await()
}
