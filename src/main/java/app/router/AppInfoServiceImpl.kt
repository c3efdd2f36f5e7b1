/*
 * Reads this app's PackageInfo once in init and answers both version queries from it, so init has
 * to run before either getter or the lateinit field throws.
 */
package app.router

import android.content.Context
import android.content.pm.PackageInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.module.bridging.app.IAppInfoService

/**
 * The installed app's version, as the manifest declares it.
 */
@Route(path = "/app/info")
class AppInfoServiceImpl : IAppInfoService {

    private lateinit var packageInfo: PackageInfo

    override fun init(context: Context?) {
        // A null context fails here with a NullPointerException.
        val appContext = context!!.applicationContext
        packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
    }

    override fun getVersionName(): String {
        // A missing versionName becomes an empty string.
        return packageInfo.versionName.orEmpty()
    }

    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int {
        return packageInfo.versionCode
    }
}
