package com.obbevio.okhttp

import java.net.URLEncoder

/**
 * Request parameters in insertion order; put chains, and paramString gives them as a query
 * string ("?k=v&k2=v2", values URL-encoded), or "" when there are none.
 */
class OhHttpParams {

    val params = LinkedHashMap<String, String>()

    /**
     * A null value is stored as an empty string; a repeated key replaces the earlier value.
     */
    fun put(key: String, value: Any?): OhHttpParams {
        params[key] = value?.toString() ?: ""
        return this
    }

    val paramString: String
        get() = if (params.isEmpty()) "" else params.entries.joinToString("&", "?") {
            it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
}
