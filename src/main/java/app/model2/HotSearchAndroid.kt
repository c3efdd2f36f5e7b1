/*
 * Holds the nullable list of strings found under the JSON "android" key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class HotSearchAndroid(
    @SerializedName("android")
    val android: List<String>?
)
