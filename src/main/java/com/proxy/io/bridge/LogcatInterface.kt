/*
 * Receives one log entry per call, encoded as a JSON string.
 */
package com.proxy.io.bridge

import androidx.annotation.Keep

@Keep
interface LogcatInterface {
    fun received(jsonPayload: String)
}
