package app.model2

import gb.c

/**
 * Data class equality compares all four fields, including a null value.
 */
data class HotSearch(
    @c("id")
    val id: String,
    @c("key")
    val key: String,
    @c("name")
    val name: String,
    @c("value")
    val value: String?
)
