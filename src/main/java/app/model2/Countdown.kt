package app.model2

import gb.c

/**
 * Only value may be null; id, key and name are required non-null strings.
 */
data class Countdown(
    @c("id")
    val id: String,
    @c("key")
    val key: String,
    @c("name")
    val name: String,
    @c("value")
    val value: String?
)
