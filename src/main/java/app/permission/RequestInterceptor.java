package app.permission;

import android.app.Activity;

import java.util.List;

/**
 * The stages of PermissionBuilder.request(). The default one (PermissionBuilder
 * .getDefaultInterceptor()) hands every stage to RequestCallbackInvoker; another one may show its
 * own explanation first and then call the same invoker.
 */
public interface RequestInterceptor {

    /**
     * Some permissions are missing: ask the system for permissionList.
     */
    void interceptRequest(Activity activity, List<String> permissionList, PermissionCallback callback);

    /**
     * grantedPermissions are held; allGranted is true when they are all of requestedPermissions.
     */
    void interceptRationale(Activity activity, List<String> grantedPermissions, List<String> requestedPermissions,
                            boolean allGranted, PermissionCallback callback);

    /**
     * deniedPermissions were refused; doNotAskAgain is true when only the app's settings page can
     * grant them now.
     */
    void interceptSettings(Activity activity, List<String> deniedPermissions, List<String> requestedPermissions,
                           boolean doNotAskAgain, PermissionCallback callback);
}
