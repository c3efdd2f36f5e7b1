package app.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.app.ILinesSideService
import com.xc.vpn.free.dorvetor.DorvetorApp
import com.xc.vpn.free.dorvetor.MainActivity

/**
 * Follows the node sheet of the speed page: SpeedFragment passes the sheet's slide offset (0
 * collapsed to 1 expanded) and the main screen moves its tab bar out of the sheet's way.
 */
@Route(path = "/app/slide")
class LinesSideServiceImpl : ILinesSideService {

    override fun init(context: Context?) {
    }

    override fun setLinesSideWidth(widthDp: Float) {
        DorvetorApp.activities.filterIsInstance<MainActivity>().lastOrNull()?.setLinesSideWidth(widthDp)
    }
}
