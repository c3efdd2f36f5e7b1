package app.model

import gb.c

data class NodeCategoryModel(
    @c("created_at") val created_at: Int,
    @c("icon") val icon: String,
    @c("id") val id: String,
    @c("name") val name: String,
    @c("desc") val desc: String?,
    @c("name_info") val name_info: List<NameInfoModel>,
    @c("nodes") val nodes: List<NodeModel>,
    @c("position") val position: Int,
    @c("proxy_type") val proxy_type: Int,
    @c("status") val status: Int,
    @c("type") val type: Int,
    @c("updated_at") val updated_at: Int,
    @c("allow_mux") val allow_mux: Int
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var selected: Boolean = false

    /**
     * Always returns true, whatever the value of status.
     */
    fun isEnabled(): Boolean {
        return true
    }

    /**
     * Also outside equals and copy, so a copy starts with an empty cache.
     */
    var expandedNodes = ArrayList<NodeModel>()

    fun getAllNodes(): ArrayList<NodeModel> {
        // deserialization may leave this field null
        if (expandedNodes == null) {
            expandedNodes = ArrayList()
        }
        // Cached after the first fill, but an empty result is rebuilt on every call.
        if (expandedNodes.isNotEmpty()) {
            return expandedNodes
        }

        // handle mux
        if (allow_mux == 1) {
            // Added entry placed ahead of the real nodes and named by the category id.
            val muxNode = NodeModel(
                categoryId = id,
                nodeType = "",
                remarks = "",
                nodeName = id,
                configData = "",
                blackList = "",
                proxyType = 1,
                flagUrl = "",
                pingDelay = -1,
            )
            muxNode.setCategoryName(name)
            expandedNodes.add(muxNode)
            expandedNodes.addAll(nodes)
        } else {
            expandedNodes.addAll(nodes)
        }

        return expandedNodes
    }
}
