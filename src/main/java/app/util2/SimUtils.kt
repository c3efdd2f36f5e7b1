/*
 * Treats the device as having a SIM unless TelephonyManager reports its state as absent or
 * unknown.
 */
package app.util2

import android.content.Context
import android.telephony.TelephonyManager

object SimUtils {

    /**
     * 检查当前设备是否存在SIM卡
     */
    fun hasSimCard(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE)
        val telephonyManager = manager as? TelephonyManager ?: return false
        val simState = telephonyManager.simState
        // Other states, such as SIM_STATE_PIN_REQUIRED or SIM_STATE_READY, keep true; a null
        // context or a missing service gives false.
        var result = true
        when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> {
                //无SIM卡
                result = false
            }
            TelephonyManager.SIM_STATE_UNKNOWN -> {
                result = false
            }
        }
        return result
    }

}
