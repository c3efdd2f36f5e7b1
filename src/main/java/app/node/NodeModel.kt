package app.node

import gb.c

data class NodeModel(
    @c("category_id")
    val categoryId: String,
    @c("data")
    val data: String,
    @c("icon")
    val icon: String,
    @c("id")
    val id: String,
    @c("ip")
    val ip: String,
    @c("name")
    val name: String,
    @c("position")
    val position: Int,
    @c("protocol")
    val protocol: String,
    @c("type")
    val type: Int
){

    /**
     * pingTime sits outside the constructor, so it starts null and is assigned later.
     */
    @c("pingTime")
    var pingTime: Int? = null
}
