/*
 * Answers whether each permission in a list is held. getDeniedPermissions walks the list and keeps
 * every name that the single-permission isGranted rejects, and the list-level isGranted and
 * isActivityGranted are true exactly when that result is empty. The single check sends the four
 * special permissions to their own system queries and any other name to checkSelfPermission.
 * isSpecialPermission and isSpecialPermissionGroup only classify names and query nothing. The
 * class keeps no state.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether permissions are held. Special permissions are not granted through the system dialog but
 * on their own settings page, and each has its own check.
 */
public final class PermissionStateChecker {

    private PermissionStateChecker() {
    }

    /**
     * Only these four names count; any other string, null included, gives false, since equals is
     * called on the constants.
     */
    public static boolean isSpecialPermission(String permission) {
        return android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || android.Manifest.permission.WRITE_SETTINGS.equals(permission)
                || android.Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    /**
     * True as soon as one entry is special; a null or empty list gives false.
     */
    public static boolean isSpecialPermissionGroup(List<String> permissionList) {
        if (permissionList == null) return false;
        for (String permission : permissionList) {
            if (isSpecialPermission(permission)) return true;
        }
        return false;
    }

    /**
     * A null or empty list counts as granted, because getDeniedPermissions returns an empty list
     * for it.
     */
    public static boolean isGranted(Context context, List<String> permissionList) {
        return getDeniedPermissions(context, permissionList).isEmpty();
    }

    public static boolean isActivityGranted(Activity activity, List<String> permissionList) {
        return isGranted(activity, permissionList);
    }

    /**
     * Keeps input order and repeats: a list naming CAMERA twice, not held, yields CAMERA twice.
     */
    public static List<String> getDeniedPermissions(Context context, List<String> permissionList) {
        List<String> denied = new ArrayList<>();
        if (permissionList == null) return denied;
        for (String permission : permissionList) {
            if (!isGranted(context, permission)) denied.add(permission);
        }
        return denied;
    }

    private static boolean isGranted(Context context, String permission) {
        // Before Android 6 every permission in the manifest is granted at install.
        if (!AndroidVersion.isAndroid6OrLater()) return true;
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (android.Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        if (android.Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // When isAndroid11OrLater() is false the all-files query is never made and this
            // permission reads as denied.
            return AndroidVersion.isAndroid11OrLater() && Environment.isExternalStorageManager();
        }
        if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            // Below API 26 the install permission reads as held; from API 26 on the package
            // manager decides.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getPackageManager().canRequestPackageInstalls();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
