/*
 * Holds the app configuration that Gson reads from JSON. Each property maps one key to a config
 * type, and all of them except urls and payment_types are nullable, so callers must handle missing
 * sections.
 */
package app.model2

import app.config2.LocaleSellPriceDirection
import app.config2.Nd
import app.config2.PayType
import app.config2.SpeedMeasure
import app.config2.TimeoutInfo
import app.config2.Urls
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and skips Kotlin null checks, so urls or payment_types can still
 * be null at runtime if their keys are absent.
 */
data class ConfigMode(
    @SerializedName("urls") val urls: Urls,
    @SerializedName("payment_types") val payment_types: PayType,
    @SerializedName("nd") val nd: Nd?,
    @SerializedName("countdown") val countdown: Countdown?,
    @SerializedName("free_queue") val free_queue: FreeQueue?,
    @SerializedName("speed_measure") val speed_measure: SpeedMeasure?,
    @SerializedName("locale_sell_price_direction") val locale_sell_price_direction: LocaleSellPriceDirection?,
    @SerializedName("hot_searchs") val hot_searchs: HotSearch?,
    @SerializedName("policy_last_update_time") val policy_last_update_time: TimeoutInfo?,
    @SerializedName("disable_manual_upgrade_channel") val disable_manual_upgrade_channel: DisableManualUpgradeChannel?
)
