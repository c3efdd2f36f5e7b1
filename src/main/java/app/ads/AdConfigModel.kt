package app.ads

/**
 * Ties one position key to the rule that lists its ad entries.
 */
data class AdConfigModel(
    @gb.c("position") val position: String,
    @gb.c("rule") val rule: AdRuleModel
)
