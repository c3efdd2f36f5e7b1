/*
 * ARouter service at the mine service path; openMinePage starts CouponActivity, does nothing for a
 * null context, and init is empty.
 */
package mine

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvetor.module.mine.ui.activity.CouponActivity
import com.module.bridging.mine.IMineService

@Route(path = "/mine/service")
class MineServiceImpl : IMineService {
    override fun openMinePage(context: Context?) {
        context?.startActivity(Intent(context, CouponActivity::class.java))
    }

    override fun init(context: Context?) {
    }
}
