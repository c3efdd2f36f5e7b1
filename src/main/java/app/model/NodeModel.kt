package app.model

import com.google.gson.annotations.SerializedName

/**
 * A speed node as GET v2/nodes lists it. ipRaw is the encrypted "host:port" the app pings. A
 * category's mux entry (getAllNodes) has typeRaw -1 and the category id as its id.
 */
data class NodeModel(
    @SerializedName("category_id") val categoryIdRaw: String,
    @SerializedName("data") val data: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("id") val idRaw: String,
    @SerializedName("ip") val ipRaw: String,
    @SerializedName("name") val nameRaw: String,
    @SerializedName("position") val position: Int,
    @SerializedName("protocol") val protocol: String,
    @SerializedName("type") val typeRaw: Int,
) {
    /**
     * The last measured delay in ms, -1 when unreachable; null until pinged.
     */
    @SerializedName("pingTime")
    var pingTime: Int? = null

    /**
     * Set only on a category's mux entry, for its label.
     */
    @SerializedName("categoryName")
    var categoryName: String? = null

    /**
     * True for the mux entry of a category, which has no type of its own.
     */
    fun isTypeUnset(): Boolean = typeRaw == -1
}
