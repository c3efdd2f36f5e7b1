/*
 * Supplies the network-error layout as a LoadSir page and leaves reload handling to Callback.
 */
package callback

import com.kingja.loadsir.callback.Callback
import com.lib.core.R

/**
 * 网络错误状态页；点击后交给注册时的重试回调
 */
class NetworkErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_network_error
}
