package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The android_payment_page entry of the remote config: the offline cashier zip and its hash,
 * which CashierUpdater compares with the installed one.
 */
data class VipPageConfigModel(
    @SerializedName("url")
    val url: String,
    @SerializedName("hash")
    val hash: String,
)
