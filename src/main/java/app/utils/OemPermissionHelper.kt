/*
 * Asks for exemption from battery optimization and then opens a brand-specific auto-start or
 * background management screen. A Context must be set through setContext or the field first,
 * because the methods that read it dereference it with !!. The brand is matched exactly against
 * lowercase Build.BRAND, and each opener tries one or more system packages or activities,
 * swallowing failures so that a missing screen shows nothing.
 */
package app.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.annotation.RequiresApi

/**
 * 电池优化白名单 → 各 ROM 厂商自启动/后台管理（华为系 + 小米/OPPO/VIVO/魅族/三星/锤子）。
 */
class OemPermissionHelper {

    @JvmField
    var context: Context? = null

    /**
     * Returns this for chaining, e.g.
     * OemPermissionHelper().setContext(activity).openAutoStartSettings().
     */
    fun setContext(context: Context): OemPermissionHelper {
        this.context = context
        return this
    }

    /** 申请忽略电池优化，并打开对应厂商的自启动设置 */
    fun openAutoStartSettings() {
        // Below API 23 nothing happens. Otherwise the exemption request and the brand screen are
        // launched one after the other, and only the first brand check that matches runs; an
        // unmatched brand opens nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isIgnoringBatteryOptimizations()) {
                startBatteryOptimizationRequest()
            }

            when {
                isHuaweiOrHonor() -> openHuaweiAutoStart()
                isXiaomi()         -> openXiaomiSettings()
                isOppo()           -> openOppoSettings()
                isVivo()           -> openIqooSettings()
                isMeizu()          -> openMeizuSettings()
                isSamsung()        -> openSamsungSettings()
                isSmartisan()      -> openSmartisanSettings()
            }
        }
    }

    /**
     * Uses its own context argument rather than the field, so it works without setContext; returns
     * null below API 23.
     */
    fun createBatteryOptimizationIntent(context: Context): Intent? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:${context.packageName}")
            }
        } else null
    }

    fun requestIgnoreBatteryOptimizationsIfNeeded(requestCode: Int = 0) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !isIgnoringBatteryOptimizations()) {
            startBatteryOptimizationRequest(requestCode)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun isIgnoringBatteryOptimizations(): Boolean {
        // A missing PowerManager counts as not exempt.
        val powerManager = context!!.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager?.isIgnoringBatteryOptimizations(context!!.packageName) ?: false
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun startBatteryOptimizationRequest(requestCode: Int = 0) {
        // 直接使用标准SDK接口，弹出系统授权弹窗（系统会自动拉起设置页面）
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data = Uri.parse("package:${context!!.packageName}")
            }
            (context as? Activity)?.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun needsBatteryOptimizationExemption(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            !isIgnoringBatteryOptimizations()
        } else {
            // Battery optimization exemptions exist from API 23, so older devices report false.
            false
        }
    }

    // 华为专属提取
    fun openHuaweiAutoStart() {
        // Tries three system-manager activities in order, moving to the next when starting one
        // throws, e.g. because the component is absent; if all three fail, nothing is shown.
        try {
            startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        } catch (e1: Exception) {
            try {
                startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
            } catch (e2: Exception) {
                try {
                    startComponent("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
                } catch (e3: Exception) { }
            }
        }
    }

    fun isHuaweiOrHonor() = Build.BRAND?.lowercase() == "huawei" || Build.BRAND?.lowercase() == "honor"





    // OPPO 类
    fun openOppoSettings() {
        // Tries four packages in order and stops at the first one that starts without an
        // exception.
        try { launchApp("com.coloros.phonemanager") } catch (e1: Exception) {
            try { launchApp("com.oppo.safe") } catch (e2: Exception) {
                try { launchApp("com.coloros.oppoguardelf") } catch (e3: Exception) {
                    try { launchApp("com.coloros.safecenter") } catch (e4: Exception) { }
                }
            }
        }
    }


    // 三星类
    fun openSamsungSettings() {
        try { launchApp("com.samsung.android.sm_cn") } catch (e1: Exception) {
            try { launchApp("com.samsung.android.sm") } catch (e2: Exception) { }
        }
    }




        fun isXiaomi() = Build.BRAND?.lowercase() == "xiaomi"
        fun isMeizu() = Build.BRAND?.lowercase() == "meizu"
        fun isSmartisan() = Build.BRAND?.lowercase() == "smartisan"

        fun isVivo() = Build.BRAND?.lowercase() == "vivo"
        fun isOppo() = Build.BRAND?.lowercase() == "oppo"
        fun isSamsung() = Build.BRAND?.lowercase() == "samsung"

    fun launchApp(pkg: String) {
        // getLaunchIntentForPackage gives null for a package with no launcher entry; callers treat
        // any exception from starting it as a reason to try the next candidate.
        val intent = context!!.packageManager.getLaunchIntentForPackage(pkg)
        context!!.startActivity(intent)
    }

    fun startComponent(pkg: String, activity: String) {
        val intent = Intent()
        intent.component = ComponentName(pkg, activity)
        // NEW_TASK lets the activity start from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context!!.startActivity(intent)
    }

    fun openMeizuSettings() {
        try { launchApp("com.meizu.safe") } catch (_: Exception) {}
    }

    fun openSmartisanSettings() {
        try { launchApp("com.smartisanos.security") } catch (_: Exception) {}
    }

    fun openIqooSettings() {
        try { launchApp("com.iqoo.secure") } catch (_: Exception) {}
    }

    fun openXiaomiSettings() {
        try {
            startComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        } catch (_: Exception) {}
    }
}
