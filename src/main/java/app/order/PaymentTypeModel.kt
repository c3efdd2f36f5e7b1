/*
 * Describes one payment method read from JSON, including per-language names from which
 * getLocalizedName picks one for the current locale.
 */
package app.order

import app.utils.LocaleHelper
import com.google.gson.annotations.SerializedName

data class PaymentTypeModel(
    @SerializedName("allow_subscribe")
    val allowSubscribe: Boolean,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("is_client_call")
    val is_client_call: Boolean,
    @SerializedName("name_info")
    val name_info: List<PaymentTypeNameModel>?,
    @SerializedName("pay_type")
    val payType: String,
    @SerializedName("sub_pay_type")
    val subPayType: String?,
    @SerializedName("tag")
    val tag: String
){
    fun getLocalizedName():String?{
        name_info?.let{ names ->
            names.forEach {
                // Case-insensitive substring test: the first entry whose language contains the
                // current code wins, so "zh-CN" matches the code "zh".
                if (it.language.contains(LocaleHelper.getLanguageCode(),true)) {
                    return it.name
                }
            }
            // Returns null when no entry matches, as it also does when name_info is null.
            return null
        } ?: return null
    }
}
