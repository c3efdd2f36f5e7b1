/*
 * Plain holder for three strings: data, a white list and a black list.
 */
package app.node

class ProxyListConfig(
    val data: String, val whiteList: String, val blackList: String
)
