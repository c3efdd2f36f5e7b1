package device

import android.content.Context
import app.utils.DeviceIdStore

/**
 * The sub device is the light app on the same phone: its id is the uuid it keeps in Downloads.
 * Null when it is not installed or storage cannot be read.
 */
object DeviceIdProvider {
    fun getSubDeviceId(context: Context): String? {
        return DeviceIdStore.getLightUuid()
    }
}
