package app.model2

import gb.c

/**
 * integral, policySwitch and repairOrder have no defaults, so callers must pass them, null
 * included.
 */
data class ConfigUrl(
    @c("consumer")
    val consumer: String = "",
    @c("distribution")
    val distribution: String = "",
    @c("integral")
    val integral: Integral?,
    @c("level")
    val level: String = "",
    @c("policy")
    val policy: String = "",
    @c("policy_switch")
    val policySwitch: PolicySwitch?,
    @c("recommend")
    val recommend: String = "",
    @c("service")
    val service: String = "",
    @c("repair_order")
    val repairOrder: String?
)
