/*
 * An IllegalArgumentException subtype carrying a message, kept intact through code shrinking by
 * Keep.
 */
package com.proxy.io.bridge

import androidx.annotation.Keep

@Keep
class ClashException(msg:String):IllegalArgumentException(msg)
