package app.model

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/**
 * One installed app in the per-app proxy list, read from the package manager when created.
 */
class ProxiedAppModel(
    packageManager: PackageManager,
    appInfo: ApplicationInfo?,
    val packageNameRaw: String
) {
    val label: CharSequence = appInfo?.loadLabel(packageManager) ?: packageNameRaw

    val icon: Drawable? = appInfo?.loadIcon(packageManager)

    val uid: Int = appInfo?.uid ?: -1

    val isSystemApp: Boolean = appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
}
