/*
 * Gson-mapped summary of a node: id is fixed, while icon, name, description, small_icon and both
 * flags can change after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LightNodeModel(
    @SerializedName("id") val id: String,
    @SerializedName("icon") var icon: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("is_recommend") var is_recommend: Boolean = false,
    @SerializedName("is_default") var is_default: Boolean = false,
    @SerializedName("small_icon") var small_icon: String?
)
