package app.ads

data class AdRuleModel(
    @gb.c("data") val data: List<AdLoadDataModel>?,
    @gb.c("local") val local: Boolean
)
