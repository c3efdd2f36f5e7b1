/*
 * Each lookup builds a fresh navigation to its path and casts the result with as?, so a path with
 * no provider, or a provider of another type, gives null instead of throwing.
 */
package app.router

import com.alibaba.android.arouter.launcher.ARouter
import com.module.bridging.forum.IForumService
import com.module.bridging.mine.IMineService
import com.module.bridging.speed.ISpeedCoreService
import com.module.bridging.vip.IVipService

/**
 * The module services, looked up by their ARouter paths; null where no module serves a path.
 */
object ServiceLocator {

    fun getSpeedCoreService(): ISpeedCoreService? {
        return ARouter.getInstance().build("/speed/core").navigation() as? ISpeedCoreService
    }

    fun getVipService(): IVipService? {
        return ARouter.getInstance().build("/vip/service").navigation() as? IVipService
    }

    /**
     * The getter repeats the lookup on every read; nothing is cached.
     */
    val mineService: IMineService?
        get() = ARouter.getInstance().build("/mine/service").navigation() as? IMineService

    val forumService: IForumService?
        get() = ARouter.getInstance().build("/forum/service").navigation() as? IForumService
}
