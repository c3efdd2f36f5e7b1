/*
 * Gson fills three read-only strings; as a plain class, instances compare by identity.
 */
package app.model

import com.google.gson.annotations.SerializedName

class AppInfoModel(
    @SerializedName("application_name") val applicationName: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("package_name") val packageName: String
)
