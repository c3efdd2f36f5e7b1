/*
 * Gson maps a JSON record with integer timestamps and string identifiers onto this class.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class PayType(
    @SerializedName("created_at")
    val created_at: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updated_at: Int,
    @SerializedName("value")
    val value: String,
)
