/*
 * Declares a callback that returns network interface information as one string.
 */
package com.proxy.inline.bridge

interface NetworkInterface {
    /**
     * 以字符串形式返回网络接口信息
     */
    fun getInterfacesAsString(): String
}
