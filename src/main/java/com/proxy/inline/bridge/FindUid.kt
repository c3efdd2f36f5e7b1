package com.proxy.inline.bridge

import androidx.annotation.Keep

/**
 * Kept through shrinking, because native code calls it through Bridge.start.
 */
@Keep
interface FindUid {

    /**
     * Queries the uid for the connection from [source] to [target] using the given [protocol].
     */
    fun queryUid(protocol: Int, source: String, target: String): Int

}
