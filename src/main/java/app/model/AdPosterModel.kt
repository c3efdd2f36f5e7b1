/*
 * Gson-mapped holder for one flag, read from the JSON key isValid.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AdPosterModel(
    @SerializedName("isValid") val isValid: Boolean
)
