package app.model

import gb.c

/**
 * A plain class, not a data class: equality compares references, not fields.
 */
class AppInfoModel(
    @c("application_name") val applicationName: String,
    @c("icon") val icon: String,
    @c("package_name") val packageName: String
)
