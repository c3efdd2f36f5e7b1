package app.node

import gb.c

/**
 * Each field carries a snake_case key such as created_at; desc is the only nullable field.
 */
data class NodeCategoryModel(
    @c("created_at")
    val createdAt: Int,
    @c("icon")
    val icon: String,
    @c("id")
    val id: String,
    @c("name")
    val name: String,
    @c("desc")
    val desc: String?,
    @c("name_info")
    val nameInfo: List<NameInfoModel>,
    @c("nodes")
    val nodes: List<NodeModel>,
    @c("position")
    val position: Int,
    @c("proxy_type")
    val proxyType: Int,
    @c("status")
    val status: Int,
    @c("type")
    val type: Int,
    @c("updated_at")
    val updatedAt: Int,
    @c("allow_mux")
    val allowMux: Int
)
