package app.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the default RequestInterceptor does at each stage: run the system request, then report the
 * granted part and the denied part to the interceptor, which reports them to the callback.
 */
public final class RequestCallbackInvoker {

    private RequestCallbackInvoker() {
    }

    public static void invokeRequest(final RequestInterceptor interceptor, final Activity activity,
                                     final List<String> permissionList, final PermissionCallback callback) {
        PermissionFragment.startRequest(activity, new ArrayList<>(permissionList), new RequestCallback() {
            @Override
            public void onResult(List<String> granted, List<String> denied, boolean doNotAskAgain) {
                if (callback == null) return;
                // A partial grant reports the granted part first, then the refused part.
                if (!granted.isEmpty()) {
                    interceptor.interceptRationale(activity, granted, permissionList, denied.isEmpty(), callback);
                }
                if (!denied.isEmpty()) {
                    interceptor.interceptSettings(activity, denied, permissionList, doNotAskAgain, callback);
                }
            }
        });
    }

    public static void invokeRationale(RequestInterceptor interceptor, Activity activity, List<String> grantedPermissions,
                                       List<String> requestedPermissions, boolean allGranted, PermissionCallback callback) {
        callback.onGranted(grantedPermissions, allGranted);
    }

    public static void invokeSettings(RequestInterceptor interceptor, Activity activity, List<String> deniedPermissions,
                                      List<String> requestedPermissions, boolean doNotAskAgain, PermissionCallback callback) {
        callback.onDenied(deniedPermissions, doNotAskAgain);
    }
}
