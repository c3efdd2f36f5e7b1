package app.config2

/**
 * Only urls and payment_types are non-null; every other field may be null.
 */
data class ConfigModel (

    @gb.c("urls")
    val urls: Urls,

    @gb.c("payment_types")
    val payment_types: PayType,

    @gb.c("nd")
    val nd: NdValue?,

    @gb.c("countdown")
    val countdown: Countdown?,

    @gb.c("free_queue")
    val freeQueue: FreeQueue?,

    /** 测速配置，可为 null */
    @gb.c("speed_measure")
    val speedMeasure: SpeedMeasure?,

    /** 本地化卖价方向配置，可为 null */
    @gb.c("locale_sell_price_direction")
    val localeSellPriceDirection: LocaleSellPriceDirection?,

    /** 热门搜索配置，可为 null */
    @gb.c("hot_searchs")
    val hotSearches: HotSearch?,


    @gb.c("policy_last_update_time")
    val policyLastUpdateTime: TimeoutInfo?,


    // 禁用手动升级的渠道配置，可为 null
    @gb.c("disable_manual_upgrade_channel")
    val disableManualUpgradeChannel: DisableManualUpgradeChannel?,

    // 注册礼包时长配置，可为 null
    @gb.c("register_gift_duration")
    val registerGiftDuration: VersionInfo?,

    @gb.c("identify_url")
    val identifyURL: String?,


){


    /**
     * Labels mostly follow the JSON keys, but registerGiftDuration and identifyURL use property
     * names.
     */
    override fun toString(): String {
        return "ConfigModel(urls=$urls, payment_types=$payment_types, nd=$nd, countdown=$countdown, free_queue=$freeQueue, speed_measure=$speedMeasure, locale_sell_price_direction=$localeSellPriceDirection, hot_searchs=$hotSearches, policy_last_update_time=$policyLastUpdateTime, disable_manual_upgrade_channel=$disableManualUpgradeChannel, registerGiftDuration=$registerGiftDuration, identifyURL=$identifyURL)"
    }


}
