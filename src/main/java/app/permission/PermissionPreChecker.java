package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Checks PermissionBuilder.request() runs before asking: whether there is anything to ask and an
 * activity to ask from, and which of the listed permissions the running system can grant at all.
 * The fix-ups edit the list they are given.
 */
public final class PermissionPreChecker {

    private PermissionPreChecker() {
    }

    /**
     * A request needs a live activity to host PermissionFragment.
     */
    public static boolean checkActivity(Activity activity, boolean targetAtLeastM) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean checkPermissions(List<String> permissionList, boolean targetAtLeastM) {
        return permissionList != null && !permissionList.isEmpty();
    }

    /**
     * Since Android 11 the write permission grants nothing, and since Android 13 neither does the
     * read permission; asking for them would only be refused.
     */
    public static void checkStoragePermissions(Context context, List<String> permissionList) {
        if (AndroidVersion.isAndroid11OrLater()) {
            permissionList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Since Android 12 precise location is only granted together with approximate location.
     */
    public static void checkLocationPermissions(Context context, List<String> permissionList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                && !permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Drops permissions that the running system does not know; they can never be granted here.
     */
    public static void removeUnsupportedPermissions(List<String> permissionList) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.Q) {
            permissionList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            permissionList.remove(Manifest.permission.ACTIVITY_RECOGNITION);
        }
        if (sdk < Build.VERSION_CODES.S) {
            permissionList.remove(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.remove(Manifest.permission.BLUETOOTH_CONNECT);
            permissionList.remove(Manifest.permission.BLUETOOTH_ADVERTISE);
        }
        if (sdk < Build.VERSION_CODES.TIRAMISU) {
            permissionList.remove(Manifest.permission.READ_MEDIA_IMAGES);
            permissionList.remove(Manifest.permission.READ_MEDIA_VIDEO);
            permissionList.remove(Manifest.permission.READ_MEDIA_AUDIO);
        }
    }

    /**
     * Since Android 11 background location is only offered on its own, after foreground location
     * is held; asked together with other permissions the system refuses the whole request.
     */
    public static void checkBackgroundLocation(Context context, List<String> permissionList) {
        if (AndroidVersion.isAndroid11OrLater() && permissionList.size() > 1) {
            permissionList.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
    }

    /**
     * Before Android 13 notifications need no runtime permission: they are on unless the user
     * turned them off in settings.
     */
    public static void checkNotificationPermissions(Context context, List<String> permissionList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.remove(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Special permissions are kept: they are granted on a settings page (an app-op), not through
     * the system dialog, and PermissionFragment reports them as denied until they are held.
     */
    public static void checkAppOps(Context context, List<String> permissionList) {
    }

    /**
     * Keeps the first occurrence of each permission, in order.
     */
    public static void removeDuplicates(List<String> permissionList) {
        LinkedHashSet<String> unique = new LinkedHashSet<>(permissionList);
        permissionList.clear();
        permissionList.addAll(unique);
    }
}
