/*
 * Relays file-change callbacks from the Bridge to TunService.onFileChanged, passing the path
 * unchanged.
 */
package app.vpn2

import com.proxy.inline.bridge.ScaleFileWatcherInterface
import com.proxy.inline.core.tun.TunService

class FileWatcherBridge(private val serviceNet: TunService) :
    ScaleFileWatcherInterface {
    override fun fileWatcher(file: String) {
        serviceNet.onFileChanged(file)
    }
}
