/*
 * Gson maps an id, key, display name and optional value onto this record, with the same fields as
 * HotSearch.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class LocaleSellPriceDirection(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String,
    /* 显示名 */
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String?
)
