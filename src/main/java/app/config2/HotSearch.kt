/*
 * Gson maps an entry's id, key and display name onto this record; only value is declared nullable.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class HotSearch(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String,
    /* 显示名 */
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String?,
)
