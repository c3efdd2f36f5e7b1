package app.config2

/**
 * The policy_switch entry of ConfigUrl; nothing reads its fields.
 */
class PolicySwitch
