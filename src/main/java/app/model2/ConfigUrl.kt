/*
 * Maps a configuration JSON object onto named string entries and two nested config objects,
 * Integral and PolicySwitch.
 */
package app.model2

import app.config2.Integral
import app.config2.PolicySwitch
import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson builds this class without running its constructor,
 * and the empty-string defaults then apply only to Kotlin callers.
 */
data class ConfigUrl(
    @SerializedName("consumer")
    val consumer: String = "",
    @SerializedName("distribution")
    val distribution: String = "",
    @SerializedName("integral")
    val integral: Integral?,
    @SerializedName("level")
    val level: String = "",
    @SerializedName("policy")
    val policy: String = "",
    @SerializedName("policy_switch")
    val policySwitch: PolicySwitch?,
    @SerializedName("recommend")
    val recommend: String = "",
    @SerializedName("service")
    val service: String = "",
    @SerializedName("repair_order")
    val repairOrder: String?
)
