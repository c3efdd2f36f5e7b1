package app.model

import gb.c

/**
 * Only data is non-nullable; every other field may hold null.
 */
data class NodeConfigModel(
    @c("data") val data: String,
    @c("black_list") val black_list: String?,
    @c("white_list") val white_list: String?,
    @c("md5") val md5: String?,
    @c("node_id") val node_id: String?,
    @c("mux_mode") val mux_mode: String?,
    @c("category_id") val category_id: String?,
    @c("mode_id") val mode_id: String?,
)
