package app.router

import android.app.Activity
import androidx.fragment.app.Fragment
import app.dorrevia.DorreViaServiceImpl
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.dorvetor.module.account.activity.AccountDetailActivity
import com.dorvetor.module.account.activity.LoginActivity
import com.dorvetor.module.account.activity.RegisterActivity
import com.dorvetor.module.account.activity.ScanActivity
import com.dorvetor.module.vip.ui.activity.OrderDetailActivity
import com.xc.vpn.free.dorvetor.MainActivity
import game.GameCoreServiceImpl
import game.GamePreloadServiceImpl
import game.GameSettingServiceImpl
import mine.MineServiceImpl
import speed.SpeedCoreServiceImpl
import vip.VipServiceImpl

/**
 * The route table of the app: every @Route class with the path of its annotation. ARouter reads
 * @Route only from classes generated at build time and found by scanning the APK's dex files
 * (@Route is not kept at run time), so the app registers its routes itself, before ARouter.init.
 */
object RouteRegistry {

    private val routes: List<Pair<String, Class<*>>> = listOf(
        "/app/main" to MainActivity::class.java,
        "/app/mainLogic" to MainLogicServiceImpl::class.java,
        "/app/info" to AppInfoServiceImpl::class.java,
        "/app/slide" to LinesSideServiceImpl::class.java,
        "/account/login" to LoginActivity::class.java,
        "/account/register" to RegisterActivity::class.java,
        "/account/scan" to ScanActivity::class.java,
        "/account/detail" to AccountDetailActivity::class.java,
        "/vip/service" to VipServiceImpl::class.java,
        "/vip/order_detail" to OrderDetailActivity::class.java,
        "/mine/service" to MineServiceImpl::class.java,
        "/web/builder" to DorreViaServiceImpl::class.java,
        "/game/preload" to GamePreloadServiceImpl::class.java,
        "/game/setting" to GameSettingServiceImpl::class.java,
        "/game/core" to GameCoreServiceImpl::class.java,
        "/speed/core" to SpeedCoreServiceImpl::class.java,
    )

    /**
     * One group per first path segment, as ARouter groups them; ARouter's own services
     * (interceptors, autowiring) come first, since ARouter.init already looks them up.
     */
    fun register() {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        routes.groupBy { it.first.substring(1).substringBefore('/') }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                entries.forEach { (path, destination) ->
                    atlas[path] = RouteMeta.build(typeOf(destination), destination, path, group, -1, Int.MIN_VALUE)
                }
            })
        }
    }

    private fun typeOf(destination: Class<*>): RouteType = when {
        Activity::class.java.isAssignableFrom(destination) -> RouteType.ACTIVITY
        Fragment::class.java.isAssignableFrom(destination) -> RouteType.FRAGMENT
        else -> RouteType.PROVIDER
    }
}
