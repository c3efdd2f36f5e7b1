/*
 * Gson-mapped node category: each @SerializedName key fills the matching constructor field, and
 * the nested name_info and nodes arrays become lists of NameInfoModel and NodeModel.
 */
package app.node

import com.google.gson.annotations.SerializedName

/**
 * Times and codes are plain Ints, and desc is the only nullable field.
 */
data class NodeCategoryModel(
    @SerializedName("created_at")
    val createdAt: Int,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("name_info")
    val nameInfo: List<NameInfoModel>,
    @SerializedName("nodes")
    val nodesValue: List<NodeModel>,
    @SerializedName("position")
    val position: Int,
    @SerializedName("proxy_type")
    val proxyType: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("updated_at")
    val updatedAt: Int,
    @SerializedName("allow_mux")
    val allowMux: Int
)
