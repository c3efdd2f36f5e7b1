/*
 * Answers the Bridge's NetworkInterface query with the string built by
 * NetworkInfoHelper.getNetworkInfo.
 */
package app.vpn2

import app.util3.NetworkInfoHelper
import com.proxy.inline.bridge.NetworkInterface

class InterfaceInfoProvider : NetworkInterface {
    override fun getInterfacesAsString(): String {
        return NetworkInfoHelper.getNetworkInfo()
    }
}
