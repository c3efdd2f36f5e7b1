/*
 * Gson-mapped connection config for a node: data is the only non-null field, while the black and
 * white lists, md5, ids and mux mode may be absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NodeConfigModel(
    @SerializedName("data") val data: String,
    @SerializedName("black_list") val black_list: String?,
    @SerializedName("white_list") val white_list: String?,
    @SerializedName("md5") val md5: String?,
    @SerializedName("node_id") val node_id: String?,
    @SerializedName("mux_mode") val mux_mode: String?,
    @SerializedName("category_id") val category_id: String?,
    @SerializedName("mode_id") val mode_id: String?,
)
