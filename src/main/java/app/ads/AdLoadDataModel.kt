package app.ads

/**
 * type picks the provider in AdLoader; id is passed to that provider's load.
 */
data class AdLoadDataModel(
    @gb.c("type") val type: String,
    @gb.c("id") val id: String,
)
