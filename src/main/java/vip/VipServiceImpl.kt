/*
 * Implements IVipService, registered with ARouter at /vip/service; refreshing VIP only asks the
 * shared PayManager instance to recheck subscription status.
 */
package vip

import android.content.Context
import app.billing2.PayManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.vip.IVipService

@Route(path = "/vip/service")
class VipServiceImpl : IVipService {

    // Nothing to set up here.
    override fun init(context: Context?) {
    }

    override fun refreshVip(){
        PayManager.instance.checkSubscriptionStatus()
    }
}
