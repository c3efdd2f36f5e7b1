/*
 * Gson-mapped record describing an uploaded avatar image, with Kotlin property names matching the
 * snake_case JSON keys directly.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class UploadAvatarModel(
    @SerializedName("content") val content:String,
    @SerializedName("file_size") val file_size:Int,
    @SerializedName("img_height") val img_height:Int,
    @SerializedName("img_width") val img_width:Int,
    @SerializedName("type") val type:Int,
    @SerializedName("user_id") val user_id:Int
)
