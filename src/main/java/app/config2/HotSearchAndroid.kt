/*
 * Gson reads the android JSON key as a nullable list of strings.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class HotSearchAndroid(
    /* 热搜 */
    @SerializedName("android")
    val android: List<String>?
)
