/*
 * Builds three intent action strings by appending fixed suffixes to ProxyManager's package name,
 * read once on first access of the object.
 */
package proxy

import app.proxy.manager.ProxyManager

object ProxyActions {
    val proxyServiceAction: String =
        ProxyManager.instance.packageName + ".intent.action.PROXY_SERVICE"
    val proxyServiceMeshAction: String =
        ProxyManager.instance.packageName + ".intent.action.PROXY_SERVICE_MESH"
    val proxyServiceAllAction: String =
        ProxyManager.instance.packageName + ".intent.action.PROXY_SERVICE_ALL"
}
