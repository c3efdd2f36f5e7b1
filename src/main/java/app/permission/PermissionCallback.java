package app.permission;

import java.util.List;

/**
 * Result of PermissionBuilder.request(). Both methods do nothing unless overridden, so a caller
 * implements only the outcome it cares about.
 */
public interface PermissionCallback {

    /**
     * permissions are the ones now held; allGranted is true only when every requested one was.
     */
    default void onGranted(List<String> permissions, boolean allGranted) {
    }

    /**
     * permissions are the ones refused; doNotAskAgain is true when the system will no longer ask
     * for them, so only the app's settings page can grant them.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
