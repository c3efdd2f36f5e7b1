package app.model

import gb.c

/**
 * Only id is fixed; the boolean flags default to false when not passed.
 */
data class LightNodeModel(
    @c("id") val id: String,
    @c("icon") var icon: String?,
    @c("name") var name: String?,
    @c("description") var description: String?,
    @c("is_recommend") var is_recommend: Boolean = false,
    @c("is_default") var is_default: Boolean = false,
    @c("small_icon") var small_icon: String?
)
