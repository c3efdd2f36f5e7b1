package config

import app.prefs.KvStore
import com.lib.core.model.HbGameConfigModel
import com.lib.core.model.HbSpeedConfigModel
import com.lib.core.model.HbSpeedLightConfigModel

/**
 * The parameters of the last connect (speed, light mode or game), kept in the multi-process
 * store so that the tunnel process can send the same parameters in its heart beats. Saving a
 * speed config drops the light one and the other way round, so isSpeedLight tells which of the
 * two the tunnel runs.
 */
object ConfigStore {
    private const val KEY_SPEED_CONFIG = "key_core_hb_config"
    private const val KEY_SPEED_LIGHT_CONFIG = "key_core_hb_light"
    private const val KEY_GAME_CONFIG = "key_core_hb_game"

    fun saveConfig(model: HbSpeedConfigModel) {
        KvStore.putParcelable(KEY_SPEED_CONFIG, model)
        KvStore.remove(KEY_SPEED_LIGHT_CONFIG)
    }

    fun saveLightConfig(model: HbSpeedLightConfigModel) {
        KvStore.putParcelable(KEY_SPEED_LIGHT_CONFIG, model)
        KvStore.remove(KEY_SPEED_CONFIG)
    }

    fun saveGameConfig(model: HbGameConfigModel) {
        KvStore.putParcelable(KEY_GAME_CONFIG, model)
    }

    fun getSpeedConfig(): HbSpeedConfigModel? =
        KvStore.getParcelable(KEY_SPEED_CONFIG, HbSpeedConfigModel::class.java)

    fun getSpeedLightConfig(): HbSpeedLightConfigModel? =
        KvStore.getParcelable(KEY_SPEED_LIGHT_CONFIG, HbSpeedLightConfigModel::class.java)

    fun getGameConfig(): HbGameConfigModel? =
        KvStore.getParcelable(KEY_GAME_CONFIG, HbGameConfigModel::class.java)

    fun isSpeedLight(): Boolean = getSpeedLightConfig() != null
}
