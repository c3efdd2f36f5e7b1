/*
 * Gson-mapped single node, linked to its category through categoryId, with every field read from
 * JSON except pingTime.
 */
package app.node

import com.google.gson.annotations.SerializedName

data class NodeModel(
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val idValue: String,
    @SerializedName("ip")
    val ipValue: String,
    @SerializedName("name")
    val nameValue: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("protocol")
    val protocol: String,
    @SerializedName("type")
    val type: Int
){

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and it stays
     * null until assigned.
     */
    @SerializedName("pingTime")
    var pingTime: Int? = null
}
