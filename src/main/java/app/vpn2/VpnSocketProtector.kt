/*
 * Forwards each socket descriptor the Bridge asks to protect to TunService.protect.
 */
package app.vpn2

import com.proxy.inline.bridge.ProtectVPNInterface
import com.proxy.inline.core.tun.TunService

class VpnSocketProtector(private val service: TunService) :
    ProtectVPNInterface {
    override fun protectSocket(fd: Int) {
        service.protect(fd)
    }
}
