/*
 * One localized display name of a payment method, keyed by language.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class PaymentTypeNameModel(
    @SerializedName("language")
    val language: String,
    @SerializedName("name")
    val name: String
)
