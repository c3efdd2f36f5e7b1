/*
 * Describes a set of service URL strings plus two nested objects, Integral and PolicySwitch, all
 * mapped from JSON keys.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * The empty-string defaults apply only when the constructor runs with those arguments omitted;
 * integral, policySwitch and repairOrder must always be passed.
 */
data class ConfigUrl constructor(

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

    /** 报修工单地址；可为 null */
    @SerializedName("repair_order")
    val repairOrder: String?


) {


    /**
     * Prints policy_switch and repair_order under their JSON key names, while every other label
     * matches its property name.
     */
    override fun toString(): String {
        return "ConfigUrl(consumer=$consumer, distribution=$distribution, integral=$integral, level=$level, policy=$policy, policy_switch=$policySwitch, recommend=$recommend, service=$service, repair_order=$repairOrder)"
    }


}
