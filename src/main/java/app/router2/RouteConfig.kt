/*
 * Route description that Gson fills from JSON by the serialized names; Router reads it, and the
 * helpers turn its "0"/"1" strings into Booleans.
 */
package app.router2

import com.google.gson.annotations.SerializedName

class RouteConfig(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("need_token")
    var needToken: String = "0",
    @SerializedName("nav_show")
    var navShow: String = "1",
    @SerializedName("act_ios")
    val actIos: String?,
    @SerializedName("act_android")
    val actAndroid: String?,
    @SerializedName("fragment")
    val fragment: String?,
    @SerializedName("displayMode")
    val displayMode: String?,
    @SerializedName("keys")
    val keys: MutableList<String>?,
) {
    fun isNeedToken(): Boolean {
        return needToken == "1"
    }
    fun isNavShow(): Boolean {
        val value: String? = navShow
        // Gson can leave this field null despite its type, so a null value counts as shown, the
        // same as "1".
        return (value ?: "1") == "1"
    }
}
