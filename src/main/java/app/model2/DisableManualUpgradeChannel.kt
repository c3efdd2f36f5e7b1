package app.model2

import gb.c

/**
 * value is nullable with no default, so construction must pass it explicitly.
 */
data class DisableManualUpgradeChannel(
    @c("value")
    val value: String?
)
