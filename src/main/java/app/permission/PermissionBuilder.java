/*
 * Collects permission names on a builder and runs a request through pre-checks, a grant-state
 * check and a pluggable interceptor. It also offers static shortcuts that open a permission screen
 * for a result, start a request fragment, or query grant state. A caller creates a builder, adds
 * permissions, optionally sets an interceptor or turns checks off, then calls request(). request()
 * copies the list, validates it, and passes it to the interceptor's rationale hook when everything
 * is already granted, or to its request hook otherwise. Two static fields are shared by all
 * builders: the default interceptor, made on first use, and the target SDK flag, computed once and
 * then reused.
 */
package app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionBuilder {
    /**
     * Default request code for every launch helper here that is not given a code, so a result
     * handler can match results against 1025.
     */
    public static final int requestCode = 1025;
    /**
     * Shared fallback that request() uses when a builder has no interceptor. It is created on
     * first use by getDefaultInterceptor() or replaced through setDefaultInterceptor().
     */
    public static RequestInterceptor defaultInterceptor;
    /**
     * Process-wide target SDK flag. It is null until first computed or set; after that, every
     * builder whose own cache is empty copies it.
     */
    public static Boolean targetSdkOverride;

    public final Context context;
    /**
     * Null until the first non-empty addPermissions call. request() and revokeOnKill() read it
     * directly, so at least one permission must be added before calling them.
     */
    public List<String> permissions;
    public RequestInterceptor interceptor;
    /**
     * Per-builder result of the target SDK check, where null means not yet resolved. When it is
     * FALSE, request() skips the detailed pre-checks and revokeOnKill() logs invalid-permission
     * errors instead of rethrowing them.
     */
    public Boolean cachedTargetSdk;

    public PermissionBuilder(Context context) {
        this.context = context;
    }

    public PermissionBuilder addPermissionArray(String... permissionArray) {
        return addPermissions(PermissionUtils.toPermissionList(permissionArray));
    }

    public PermissionBuilder addPermissionGroups(String[]... permissionGroups) {
        return addPermissions(PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    /**
     * Merges a list into the builder and keeps first-seen order; null or empty input changes
     * nothing. The first list is copied as is, so duplicates inside it stay until request()
     * removes them. Later lists only add names that are not already present: for example, [A,B]
     * then [B,C] gives [A,B,C].
     */
    public PermissionBuilder addPermissions(List<String> permissionList) {
        if (permissionList == null || permissionList.isEmpty()) return this;
        if (permissions == null) {
            permissions = new ArrayList<>(permissionList);
            return this;
        }
        for (String permission : permissionList) {
            if (PermissionUtils.contains(permissions, permission)) continue;
            permissions.add(permission);
        }
        return this;
    }

    public PermissionBuilder setInterceptor(RequestInterceptor requestInterceptor) {
        this.interceptor = requestInterceptor;
        return this;
    }

    /**
     * Fills this builder's cache with false before isTargetAtLeastM() can, so the static override
     * is never consulted for this builder.
     */
    public PermissionBuilder disableTargetSdkCheck() {
        this.cachedTargetSdk = Boolean.FALSE;
        return this;
    }

    /**
     * Runs the request pipeline. It returns without invoking any callback when context is null or
     * either basic pre-check fails, so the caller gets no signal in those cases.
     */
    public void request(final PermissionCallback callback) {
        if (context == null) return;
        // Resolved once per builder. A later setDefaultInterceptor() call does not reach a builder
        // that has already run request().
        if (interceptor == null) interceptor = getDefaultInterceptor();
        // Works on a copy so the pre-checks and duplicate removal below never change the builder's
        // own list, and the same builder can be requested again with the same input.
        List<String> permissionList = new ArrayList<>(permissions);
        boolean targetAtLeastM = isTargetAtLeastM();
        // May be null when the context has no activity; checkActivity receives it as is, together
        // with the check flag.
        Activity activity = PermissionUtils.findActivity(context);
        if (!PermissionPreChecker.checkActivity(activity, targetAtLeastM)) return;
        if (!PermissionPreChecker.checkPermissions(permissionList, targetAtLeastM)) return;
        // The detailed pre-checks only run while checking is enabled
        if (targetAtLeastM) {
            PermissionPreChecker.checkStoragePermissions(context, permissionList);
            PermissionPreChecker.checkLocationPermissions(context, permissionList);
            PermissionPreChecker.removeUnsupportedPermissions(permissionList);
            PermissionPreChecker.checkBackgroundLocation(context, permissionList);
            PermissionPreChecker.checkNotificationPermissions(context, permissionList);
            PermissionPreChecker.checkAppOps(context, permissionList);
        }
        // Runs whether or not the detailed checks above ran.
        PermissionPreChecker.removeDuplicates(permissionList);
        // When every permission is already granted, no system dialog is needed. The rationale hook
        // gets the same list as both the granted and the requested list, with allGranted true.
        // With a null callback that hook is skipped, so nothing happens at all.
        if (PermissionStateChecker.isGranted(context, permissionList)) {
            if (callback != null)
                interceptor.interceptRationale(activity, permissionList, permissionList, true, callback);
            return;
        }
        // Otherwise the interceptor decides how to ask; the callback is passed through even when
        // it is null.
        interceptor.interceptRequest(activity, permissionList, callback);
    }

    /**
     * Asks the system to revoke the builder's permissions once the app process is killed. It uses
     * the single-name call for exactly one permission and the collection call otherwise. Returns
     * false for a null context or an older platform, and true once the call returns.
     */
    public boolean revokeOnKill() {
        if (context == null) return false;
        if (!AndroidVersion.isAndroid11OrLater()) return false;
        try {
            if (permissions.size() == 1) {
                context.revokeSelfPermissionOnKill(permissions.get(0));
            } else {
                context.revokeSelfPermissionsOnKill(permissions);
            }
            return true;
        } catch (IllegalArgumentException e) {
            // Invalid permissions are only fatal while checking is enabled
            if (isTargetAtLeastM()) throw e;
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Two-level cache: the instance field is filled from the static override, which is computed
     * through PermissionUtils by the first builder that needs it. Example: with both null, the
     * first call stores the computed value in targetSdkOverride and in cachedTargetSdk; a second
     * builder then copies targetSdkOverride without computing it again.
     */
    public final boolean isTargetAtLeastM() {
        if (cachedTargetSdk == null) {
            if (targetSdkOverride == null) {
                targetSdkOverride = PermissionUtils.isTargetSdkAtLeastM(context);
            }
            cachedTargetSdk = targetSdkOverride;
        }
        return cachedTargetSdk;
    }

    public static PermissionBuilder createBuilder(Context context) {
        return new PermissionBuilder(context);
    }

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or this throws
     * ClassCastException.
     */
    public static void requestFromActivity(Activity activity, List<String> permissionList, RequestCallback callback) {
        PermissionFragment.startRequest(activity, (ArrayList<String>) permissionList, callback);
    }

    public static void launchForPermissions(Activity activity, String... permissionArray) {
        launchPermissionActivity(activity, PermissionUtils.toPermissionList(permissionArray));
    }

    public static void launchForPermissionGroups(Activity activity, String[]... permissionGroups) {
        launchPermissionActivity(activity, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    public static void requestFragment(Fragment fragment) {
        requestFragmentPermissions(fragment, null);
    }

    public static void requestFragmentPermissions(Fragment fragment, List<String> permissionList) {
        startFragmentForResult(fragment, permissionList, requestCode);
    }

    public static void requestFragmentStrings(Fragment fragment, String... permissionArray) {
        requestFragmentPermissions(fragment, PermissionUtils.toPermissionList(permissionArray));
    }

    public static void requestFragmentGroups(Fragment fragment, String[]... permissionGroups) {
        requestFragmentPermissions(fragment, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    public static void requestContext(Context context) {
        requestFromContext(context, null);
    }

    public static void requestContextStrings(Context context, String... permissionArray) {
        requestFromContext(context, PermissionUtils.toPermissionList(permissionArray));
    }

    public static void requestContextGroups(Context context, String[]... permissionGroups) {
        requestFromContext(context, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    /**
     * Does nothing when the fragment has no activity. The intent is built from the activity but
     * started through the fragment, so the result is delivered to the fragment.
     */
    public static void startFragmentForResult(Fragment fragment, List<String> permissionList, int code) {
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        fragment.startActivityForResult(PermissionUtils.createPermissionIntent(activity, permissionList), code);
    }

    /**
     * Returns silently if the fragment has no activity or its activity is finishing or destroyed.
     * The list must be an ArrayList, as in requestFromActivity.
     */
    public static void requestFromFragment(Fragment fragment, List<String> permissionList, RequestCallback callback) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        PermissionFragment.startRequest(activity, (ArrayList<String>) permissionList, callback);
    }

    /**
     * Prefers an activity found from the context, so the screen starts for a result with
     * requestCode. Only when none is found is it started plainly, adding FLAG_ACTIVITY_NEW_TASK
     * for a non-activity context, which Android requires when starting an activity from outside an
     * activity.
     */
    public static void requestFromContext(Context context, List<String> permissionList) {
        Activity activity = PermissionUtils.findActivity(context);
        if (activity != null) {
            launchPermissionActivity(activity, permissionList);
            return;
        }
        Intent intent = PermissionUtils.createPermissionIntent(context, permissionList);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the fragment's activity as context; for a detached fragment that is null, and request()
     * on the resulting builder returns at once.
     */
    public static PermissionBuilder buildFromFragment(Fragment fragment) {
        return createBuilder(fragment.getActivity());
    }

    public static PermissionBuilder createBuilderFromSupportFragment(androidx.fragment.app.Fragment fragment) {
        return createBuilder(fragment.getActivity());
    }

    public static void launchPermissionActivityDefault(Activity activity) {
        launchPermissionActivity(activity, null);
    }

    /**
     * Always uses the shared requestCode 1025.
     */
    public static void launchPermissionActivity(Activity activity, List<String> permissionList) {
        launchPermissionActivityForResult(activity, permissionList, requestCode);
    }

    public static void launchPermissionActivityForResult(Activity activity, List<String> permissionList, int code) {
        Intent intent = PermissionUtils.createPermissionIntent(activity, permissionList);
        activity.startActivityForResult(intent, code);
    }

    public static void requestSupportFragment(androidx.fragment.app.Fragment fragment) {
        requestSupportFragmentPermissions(fragment, null);
    }

    public static void requestSupportFragmentStrings(androidx.fragment.app.Fragment fragment, String... permissionArray) {
        requestSupportFragmentPermissions(fragment, PermissionUtils.toPermissionList(permissionArray));
    }

    public static void requestSupportFragmentPermissions(androidx.fragment.app.Fragment fragment, List<String> permissionList) {
        startSupportFragmentForResult(fragment, permissionList, requestCode);
    }

    public static void requestSupportFragmentGroups(androidx.fragment.app.Fragment fragment, String[]... permissionGroups) {
        requestSupportFragmentPermissions(fragment, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    public static void startSupportFragmentForResult(androidx.fragment.app.Fragment fragment, List<String> permissionList, int code) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;
        Intent intent = PermissionUtils.createPermissionIntent(activity, permissionList);
        fragment.startActivityForResult(intent, code);
    }

    /**
     * The single array is passed to the group flattener as one group.
     */
    public static void requestSupportFragmentArrays(androidx.fragment.app.Fragment fragment, String[] permissionArray, RequestCallback callback) {
        requestFromSupportFragment(fragment, PermissionUtils.toPermissionListFromGroups(permissionArray), callback);
    }

    public static void requestFromSupportFragment(androidx.fragment.app.Fragment fragment, List<String> permissionList, RequestCallback callback) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        PermissionFragment.startRequest(activity, (ArrayList<String>) permissionList, callback);
    }

    public static void requestFragmentArrays(Fragment fragment, String[] permissionArray, RequestCallback callback) {
        requestFromFragment(fragment, PermissionUtils.toPermissionListFromGroups(permissionArray), callback);
    }

    public static void requestSupportFragmentSingle(androidx.fragment.app.Fragment fragment, String permission, RequestCallback callback) {
        requestFromSupportFragment(fragment, PermissionUtils.toPermissionList(permission), callback);
    }

    public static void requestFragmentSingle(Fragment fragment, String permission, RequestCallback callback) {
        requestFromFragment(fragment, PermissionUtils.toPermissionList(permission), callback);
    }

    public static void requestActivitySingle(Activity activity, String permission, RequestCallback callback) {
        requestFromActivity(activity, PermissionUtils.toPermissionList(permission), callback);
    }

    public static void requestActivityArray(Activity activity, String[] permissionArray, RequestCallback callback) {
        requestFromActivity(activity, PermissionUtils.toPermissionListFromGroups(permissionArray), callback);
    }

    /**
     * Creates one shared interceptor on first call. Each of its three hooks forwards its arguments
     * to RequestCallbackInvoker and passes the interceptor itself along.
     */
    public static RequestInterceptor getDefaultInterceptor() {
        if (defaultInterceptor == null) {
            defaultInterceptor = new RequestInterceptor() {
                @Override
                public void interceptRequest(Activity activity, List<String> permissionList, PermissionCallback callback) {
                    RequestCallbackInvoker.invokeRequest(this, activity, permissionList, callback);
                }

                @Override
                public void interceptRationale(Activity activity, List<String> grantedPermissions, List<String> requestedPermissions, boolean allGranted, PermissionCallback callback) {
                    RequestCallbackInvoker.invokeRationale(this, activity, grantedPermissions, requestedPermissions, allGranted, callback);
                }

                @Override
                public void interceptSettings(Activity activity, List<String> specialPermissions, List<String> regularPermissions, boolean allGranted, PermissionCallback callback) {
                    RequestCallbackInvoker.invokeSettings(this, activity, specialPermissions, regularPermissions, allGranted, callback);
                }
            };
        }
        return defaultInterceptor;
    }

    public static boolean isSpecialPermissionGroup(List<String> permissionList) {
        return PermissionStateChecker.isSpecialPermissionGroup(permissionList);
    }

    public static boolean isSpecialPermissions(String... permissionArray) {
        List<String> permissionList = PermissionUtils.toPermissionList(permissionArray);
        return isSpecialPermissionGroup(permissionList);
    }

    public static List<String> getDeniedPermissions(Context context, List<String> permissionList) {
        return PermissionStateChecker.getDeniedPermissions(context, permissionList);
    }

    /**
     * The array and group variants only flatten their input into a list before delegating.
     */
    public static List<String> getDeniedPermissionsArray(Context context, String... permissionArray) {
        return getDeniedPermissions(context, PermissionUtils.toPermissionList(permissionArray));
    }

    public static List<String> getDeniedPermissionsGroups(Context context, String[]... permissionGroups) {
        return getDeniedPermissions(context, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    public static boolean isGranted(Context context, List<String> permissionList) {
        return PermissionStateChecker.isGranted(context, permissionList);
    }

    public static boolean isGrantedArray(Context context, String... permissionArray) {
        return isGranted(context, PermissionUtils.toPermissionList(permissionArray));
    }

    public static boolean isGrantedGroups(Context context, String[]... permissionGroups) {
        return isGranted(context, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    public static boolean isActivityGranted(Activity activity, List<String> permissionList) {
        return PermissionStateChecker.isActivityGranted(activity, permissionList);
    }

    public static boolean isActivityGrantedArray(Activity activity, String... permissionArray) {
        return isActivityGranted(activity, PermissionUtils.toPermissionList(permissionArray));
    }

    public static boolean isActivityGrantedGroups(Activity activity, String[]... permissionGroups) {
        return isActivityGranted(activity, PermissionUtils.toPermissionListFromGroups(permissionGroups));
    }

    public static boolean isSpecialPermission(String permission) {
        return PermissionStateChecker.isSpecialPermission(permission);
    }

    /**
     * Only affects builders whose cachedTargetSdk is still null; a builder that has already
     * resolved the flag keeps its value.
     */
    public static void setTargetSdkOverride(boolean targetSdk) {
        targetSdkOverride = targetSdk;
    }

    /**
     * Builders that already copied the old default in request() keep using it.
     */
    public static void setDefaultInterceptor(RequestInterceptor interceptor) {
        defaultInterceptor = interceptor;
    }
}
