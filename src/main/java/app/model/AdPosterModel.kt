package app.model

import gb.c

/**
 * A data class, so two instances are equal when their flags match.
 */
data class AdPosterModel(
    @c("isValid") val isValid: Boolean
)
