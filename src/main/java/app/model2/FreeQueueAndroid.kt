/*
 * Wraps the object under the JSON "android" key as a FreeQueueAndroidD.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class FreeQueueAndroid(
    @SerializedName("android")
    val android: FreeQueueAndroidD
)
