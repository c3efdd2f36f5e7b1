/*
 * Pairs the purchased product's ids with the payment method used for it.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class PaymentPurchaseModel(
    @SerializedName("data")
    val data: PurchaseDataModel,
    @SerializedName("payment")
    val payment: Payment
)
