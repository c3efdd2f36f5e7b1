/*
 * Native-facing callback: reports JSON status, then completes with a nullable error.
 */
package com.proxy.io.bridge

import androidx.annotation.Keep

@Keep
interface FetchCallback {
    fun report(statusJson: String)
    fun complete(error: String?)
}
