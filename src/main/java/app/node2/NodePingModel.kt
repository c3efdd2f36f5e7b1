package app.node2

import gb.c

data class NodePingModel(
    @c("delay")
    val delay: String,
    @c("node_id")
    val node_id: String,
)
