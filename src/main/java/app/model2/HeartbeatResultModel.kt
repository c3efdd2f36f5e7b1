package app.model2

import gb.c

/**
 * data is the only non-null field; the other four may be null.
 */
data class HeartbeatResultModel(
    @c("data")
    val data: String,
    @c("black_list")
    val blackList: String?,
    @c("white_list")
    val whiteList: String?,
    @c("md5")
    val md5: String?,
    @c("node_id")
    val nodeId: String?
)
