package app.config2

/**
 * Plain string URLs default to an empty string, not null. integral, policySwitch and repairOrder
 * have no defaults, so every constructor call must pass them.
 */
data class ConfigUrl constructor(

    @gb.c("consumer")
    val consumer: String = "",

    @gb.c("distribution")
    val distribution: String = "",

    @gb.c("integral")
    val integral: Integral?,

    @gb.c("level")
    val level: String = "",

    @gb.c("policy")
    val policy: String = "",

    @gb.c("policy_switch")
    val policySwitch: PolicySwitch?,

    @gb.c("recommend")
    val recommend: String = "",

    @gb.c("service")
    val service: String = "",

    /** 报修工单地址；可为 null */
    @gb.c("repair_order")
    val repairOrder: String?


) {


    /**
     * Labels follow the JSON keys.
     */
    override fun toString(): String {
        return "ConfigUrl(consumer=$consumer, distribution=$distribution, integral=$integral, level=$level, policy=$policy, policy_switch=$policySwitch, recommend=$recommend, service=$service, repair_order=$repairOrder)"
    }


}
