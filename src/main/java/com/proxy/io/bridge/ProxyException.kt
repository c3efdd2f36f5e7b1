/*
 * A checked exception with an optional message, preserved from shrinking by Keep.
 */
package com.proxy.io.bridge

import androidx.annotation.Keep

@Keep
class ProxyException(message: String?) : Exception(message)
