package game

import android.content.Context
import app.game.constants.GameKeys
import app.prefs.KvStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.game.IGameSettingService

/**
 * ARouter resolves this implementation by the path /game/setting. Both settings default to on.
 */
@Route(path = "/game/setting")
class GameSettingServiceImpl : IGameSettingService {

    // Nothing to set up here.
    override fun init(context: Context?) {
    }

    /**
     * 加速成功后自动打开游戏
     */
    override fun isBoostEnabled(): Boolean = KvStore.getBoolean(GameKeys.autoOpenGameSettingKey, true)

    override fun setBoostEnabled(enabled: Boolean) {
        KvStore.putBoolean(GameKeys.autoOpenGameSettingKey, enabled)
    }

    /**
     * WiFi 与移动网络双通道（加速页的双通道选择也存在这里）
     */
    override fun isNotifyEnabled(): Boolean = KvStore.getBoolean(GameKeys.doubleChannelSettingKey, true)

    override fun setNotifyEnabled(enabled: Boolean) {
        KvStore.putBoolean(GameKeys.doubleChannelSettingKey, enabled)
    }
}
