package app.model2

import gb.c

/**
 * Same four fields as Countdown and HotSearch; value alone may be null.
 */
data class FreeQueue(
    @c("id")
    val id: String,
    @c("key")
    val key: String,
    @c("name")
    val name: String,
    @c("value")
    val value: String?
)
