package app.node

/**
 * Only desc may be null. language and name are required.
 */
data class NameInfoModel(
    @gb.c("language") val language: String,
    @gb.c("name") val name: String,
    @gb.c("desc") val desc: String?,
)
