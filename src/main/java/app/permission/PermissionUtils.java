/*
 * Helpers for shaping permission input and reaching the settings screens. toPermissionList and
 * toPermissionListFromGroups copy varargs into a new ArrayList, so later in-place edits such as
 * the remove and add calls of PermissionPreChecker work, which a fixed-size Arrays.asList view
 * would reject. contains and findActivity tolerate null or wrapped input, and
 * createPermissionIntent picks a settings screen from the list. None of the methods keep state.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List and context helpers of PermissionBuilder.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static List<String> toPermissionList(String... permissionArray) {
        List<String> list = new ArrayList<>();
        // A null array gives an empty list; null elements inside the array are kept.
        if (permissionArray != null) list.addAll(Arrays.asList(permissionArray));
        return list;
    }

    /**
     * Flattens the groups in order without dropping repeats: {A, B} and {B, C} give [A, B, B, C];
     * null groups are skipped.
     */
    public static List<String> toPermissionListFromGroups(String[]... permissionGroups) {
        List<String> list = new ArrayList<>();
        if (permissionGroups == null) return list;
        for (String[] group : permissionGroups) {
            if (group != null) list.addAll(Arrays.asList(group));
        }
        return list;
    }

    public static boolean contains(List<String> permissionList, String permission) {
        // A null list gives false instead of throwing.
        return permissionList != null && permissionList.contains(permission);
    }

    /**
     * Unwraps ContextWrappers until an Activity turns up; null for an application context.
     */
    public static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is found inside the loop; the loop stops
        // at the first base context that is not a wrapper, and then the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Runtime permissions only exist for apps that target Android 6 or later.
     */
    public static boolean isTargetSdkAtLeastM(Context context) {
        // Reads the app's declared targetSdkVersion, not the device's level: a target of 22 gives
        // false even on a newer device.
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    /**
     * The screen where the user grants what the system dialog no longer offers: the overlay,
     * write-settings, all-files or install page for a single special permission, else the app's
     * details page.
     */
    public static Intent createPermissionIntent(Context context, List<String> permissionList) {
        // The package URI scopes each settings page to this app.
        Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
        // Only a one-permission list can get a dedicated page; two special permissions together
        // fall back to the details page.
        if (permissionList != null && permissionList.size() == 1) {
            String permission = permissionList.get(0);
            String action = null;
            if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            } else if (android.Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                action = Settings.ACTION_MANAGE_WRITE_SETTINGS;
            } else if (android.Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    && AndroidVersion.isAndroid11OrLater()) {
                action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            } else if (android.Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES;
            }
            if (action != null) return new Intent(action, packageUri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
}
