package com.proxy.inline.bridge

/**
 * Callback passed to Bridge.protectSocket; the core hands each outgoing socket descriptor to it
 * so that the socket bypasses the tunnel.
 */
interface ProtectVPNInterface {
    fun protectSocket(fd: Int)
}
