/*
 * Gson-mapped holder for one string read from the JSON data field.
 */
package app.model3

import com.google.gson.annotations.SerializedName

data class PicCaptchaModel(
    @SerializedName("data") val data: String
)
