/*
 * Holds the top-level configuration that Gson maps from JSON, with each property bound to its JSON
 * key by @SerializedName. It nests other models such as Urls, PayType, Countdown and SpeedMeasure.
 * Only urls and payment_types are declared non-null, so those keys are expected in every payload.
 */
package app.config2

import app.model2.Countdown
import app.model2.DisableManualUpgradeChannel
import app.model2.FreeQueue
import com.google.gson.annotations.SerializedName

data class ConfigModel (

    @SerializedName("urls")
    val urls: Urls,

    @SerializedName("payment_types")
    val payment_types: PayType,

    @SerializedName("nd")
    val nd: Nd?,

    @SerializedName("countdown")
    val countdown: Countdown?,

    @SerializedName("free_queue")
    val freeQueue: FreeQueue?,

    /** 测速配置，可为 null */
    @SerializedName("speed_measure")
    val speedMeasure: SpeedMeasure?,

    /** 本地化卖价方向配置，可为 null */
    @SerializedName("locale_sell_price_direction")
    val localeSellPriceDirection: LocaleSellPriceDirection?,

    /** 热门搜索配置，可为 null */
    @SerializedName("hot_searchs")
    val hotSearches: HotSearch?,


    @SerializedName("policy_last_update_time")
    val policyLastUpdateTime: TimeoutInfo?,


    // 禁用手动升级的渠道配置，可为 null
    @SerializedName("disable_manual_upgrade_channel")
    val disableManualUpgradeChannel: DisableManualUpgradeChannel?,

    // 注册礼包时长配置，可为 null
    @SerializedName("register_gift_duration")
    val registerGiftDuration: VersionInfo?,

    @SerializedName("identify_url")
    val identifyURL: String?,


){


    /**
     * Labels mostly use JSON key names rather than property names, e.g. free_queue=… and
     * hot_searchs=…, while registerGiftDuration and identifyURL keep their property names, so the
     * output differs from the data-class default.
     */
    override fun toString(): String {
        return "ConfigModel(urls=$urls, payment_types=$payment_types, nd=$nd, countdown=$countdown, free_queue=$freeQueue, speed_measure=$speedMeasure, locale_sell_price_direction=$localeSellPriceDirection, hot_searchs=$hotSearches, policy_last_update_time=$policyLastUpdateTime, disable_manual_upgrade_channel=$disableManualUpgradeChannel, registerGiftDuration=$registerGiftDuration, identifyURL=$identifyURL)"
    }


}
