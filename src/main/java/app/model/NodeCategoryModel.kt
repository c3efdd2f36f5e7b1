/*
 * Gson-mapped node category whose allNodes getter builds and caches a display list. When allow_mux
 * is 1, a synthetic entry for the whole category goes first, followed by the parsed nodes.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NodeCategoryModel(
    @SerializedName("created_at") val created_at: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("desc") val desc: String?,
    @SerializedName("name_info") val name_info: List<NameInfoModel>,
    @SerializedName("nodes") val nodes: List<NodeModel>,
    @SerializedName("position") val position: Int,
    @SerializedName("proxy_type") val proxy_type: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("updated_at") val updated_at: Int,
    @SerializedName("allow_mux") val allow_mux: Int
) {
    var selected: Boolean = false

    fun isEnabled(): Boolean {
        return true
    }

    var expandedNodes = ArrayList<NodeModel>()

    /**
     * Built on first read and reused after that, so later edits to nodes are not seen while the
     * cache holds entries.
     */
    val allNodes: ArrayList<NodeModel> get() {
        // deserialization may leave this field null
        if (expandedNodes == null) {
            expandedNodes = ArrayList()
        }
        // An empty cache is rebuilt on every read, so a category with allow_mux 0 and no nodes
        // stays empty at no extra cost.
        if (expandedNodes.isNotEmpty()) {
            return expandedNodes
        }

        // handle mux
        if (allow_mux == 1) {
            // The entry reuses the category id as its own id, with typeRaw -1 and blank address
            // and protocol; with allow_mux 1 and three nodes, the list holds four entries, this
            // one at index 0.
            val muxNode = NodeModel(
                categoryIdRaw = id,
                data = "",
                icon = "",
                idRaw = id,
                ipRaw = "",
                nameRaw = "",
                position = 1,
                protocol = "",
                typeRaw = -1,
            )
            // categoryName is set after construction, carrying the category's name on the entry.
            muxNode.categoryName = name
            expandedNodes.add(muxNode)
            expandedNodes.addAll(nodes)
        } else {
            expandedNodes.addAll(nodes)
        }

        return expandedNodes
    }
}
