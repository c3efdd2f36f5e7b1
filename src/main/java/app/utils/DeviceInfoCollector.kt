package app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.util.getAndroidId
import app.util2.NetworkUtils
import com.lib.base.BaseApp
import com.google.gson.Gson
import java.util.HashMap

/**
 * Device Information Collector
 */
object DeviceInfoCollector {

    /**
     * Check if device is charging
     */
    fun isCharging(context: Context): Boolean {
        // A null receiver registers nothing and just returns the sticky ACTION_BATTERY_CHANGED
        // intent, or null if there is none.
        val batteryStatus = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // FULL also counts as charging. A missing intent or status (-1) gives false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /**
     * Build Device Info JSON
     */
    @SuppressLint("MissingPermission")
    fun buildDeviceInfoJson(context: Context): String {
        // Every value must be a non-null String, so lookups that can fail fall back to "" or -1
        // rather than null.
        val params = HashMap<String, String>()

        // 1. Model (BRAND|MODEL)
        params["model"] = getModelName()

        // 2. OS Version (Android version-SDK)
        params["osVersion"] = "${getOsVersionName()}-${getSdkVersion()}"

        // 3. Bluetooth name/device name
        params["name"] = getDeviceName(context)

        // 4. Network type
        params["network"] = if (NetworkUtils.isWifiConnected(context)) "wifi" else "mobile"

        // 5. Device ID
        val storage = BaseApp.app
        // The Android ID is used only when storage has no uuid.
        params["id"] = storage.uuid() ?: context.getAndroidId()

        // 6. Battery level
        params["batteryLevel"] = getBatteryLevel(context).toString()

        // 7. Battery state
        params["batteryState"] = if (isCharging(context)) "charging" else "not charging"

        // 8. Carrier (from TelephonyManager)
        params["operator"] = getOperatorName(context)

        // 9. Region Code
        params["regionCode"] = RegionHelper.getCountryCode()

        // Convert to JSON String
        return Gson().toJson(params)
    }

    /**
     * Get battery level (-1 means unknown)
     */
    fun getBatteryLevel(context: Context): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // If the battery service is unavailable, this returns -1.
        return batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
    }

    /**
     * Get device Bluetooth name (or device name)
     */
    fun getDeviceName(context: Context): String {
        // Each setting is read in its own try, so one failing lookup doesn't hide the others. The
        // order is System bluetooth_name, then Secure bluetooth_name, then Secure device_name,
        // else "".
        val bluetoothName = try {
            Settings.System.getString(context.contentResolver, "bluetooth_name")
        } catch (e: Exception) {
            ""
        }

        val secureBluetooth = try {
            Settings.Secure.getString(context.contentResolver, "bluetooth_name")
        } catch (e: Exception) {
            ""
        }

        // Device name as last resort
        val deviceName = try {
            Settings.Secure.getString(context.contentResolver, "device_name")
        } catch (e: Exception) {
            ""
        }

        // Prefer Bluetooth name
        return when {
            // TextUtils.isEmpty also covers null, so these !! never throw.
            !TextUtils.isEmpty(bluetoothName) -> bluetoothName!!
            !TextUtils.isEmpty(secureBluetooth) -> secureBluetooth!!
            !TextUtils.isEmpty(deviceName) -> deviceName!!
            else -> ""
        }
    }

    /**
     * Check if Huawei or Honor device
     * Detection method: Build.BRAND
     */
    fun isHuaweiOrHonor(): Boolean {
        // The whole brand is compared after lowercasing, so only an exact brand string matches. A
        // null BRAND gives false.
        val brand = Build.BRAND?.lowercase()
        return brand == "huawei" || brand == "honor"
    }

    /**
     * Check if Xiaomi (Mi) device
     * Detection method: Build.BRAND
     */
    fun isXiaomi(): Boolean {
        val brand = Build.BRAND?.lowercase()
        return brand == "xiaomi"
    }

    /**
     * Check if Vivo device
     * Detection method: Build.BRAND
     */
    fun isVivo(): Boolean {
        val brand = Build.BRAND?.lowercase()
        return brand == "vivo"
    }

    /**
     * Check if Meizu device
     * Detection method: Build.BRAND
     */
    fun isMeizu(): Boolean {
        val brand = Build.BRAND?.lowercase()
        return brand == "meizu"
    }

    /**
     * Check if Samsung device
     * Detection method: Build.BRAND
     */
    fun isSamsung(): Boolean {
        val brand = Build.BRAND?.lowercase()
        return brand == "samsung"
    }

    /**
     * Check if Smartisan device
     * Detection method: Build.BRAND
     */
    fun isSmartisan(): Boolean {
        val brand = Build.BRAND?.lowercase()
        return brand == "smartisan"
    }

    /**
     * Check if OPPO device
     * Detection method: Build.BRAND
     */
    fun isOppo(): Boolean {
        val brand = Build.BRAND?.lowercase()
        return brand == "oppo"
    }

    /**
     * Get carrier name (NetworkOperatorName)
     */
    fun getOperatorName(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Returns "" when there is no telephony service. The name itself may also be empty.
        return telephonyManager?.networkOperatorName ?: ""
    }

    /**
     * Get device model
     * Format: brand|model
     */
    fun getModelName(): String {
        // Uses the same BRAND|MODEL separator as DeviceIdStore.getBuildFingerprint, e.g.
        // "samsung|SM-G991B".
        return "${Build.BRAND}|${Build.MODEL}"
    }

    /**
     * Get OS version
     * Format: Android version
     */
    fun getOsVersionName(): String {
        // Combined with getSdkVersion in buildDeviceInfoJson, osVersion reads like "Android
        // 13-33".
        return "Android ${Build.VERSION.RELEASE}"
    }

    /**
     * Get SDK version
     */
    fun getSdkVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }
}
