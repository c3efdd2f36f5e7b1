package app.model

import gb.c

/**
 * Pairs a name with its language; desc is the only nullable field.
 */
data class NameInfoModel(
    @c("language") val language: String,
    @c("name") val name: String,
    @c("desc") val desc: String?,
)
