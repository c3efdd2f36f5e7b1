/*
 * Checks whether a package is installed by asking the package manager for its info and treating a
 * name-not-found error as absent.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    /**
     * 判断应用是否已安装
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
