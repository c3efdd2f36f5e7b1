/*
 * A fragment without a view, added by startRequest, carries the permission list in its arguments
 * and the callback in a field. On its first resume it asks the system for the permissions that are
 * not special. The answer arrives in onRequestPermissionsResult, and deliver sorts every requested
 * permission into granted or denied, removes the fragment and calls the callback once.
 */
package app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view that asks the system for permissions on behalf of its activity, reports
 * the answer and removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    /**
     * One counter is shared by all requests, and each use is masked to 0–255; for example, 256
     * becomes 0.
     */
    private static int nextRequestCode = 1;

    private RequestCallback callback;
    private int requestCode;
    /**
     * Stops a second request when the fragment resumes again, as it does after the system dialog
     * closes.
     */
    private boolean requested;

    /**
     * Special permissions (see PermissionStateChecker) cannot be asked for here; they are reported
     * as denied with doNotAskAgain, so the caller sends the user to the settings page.
     */
    public static void startRequest(Activity activity, ArrayList<String> permissionList, RequestCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, permissionList);
        fragment.setArguments(args);
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode++ & 0xff;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) return;
        requested = true;
        ArrayList<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
        List<String> regular = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionStateChecker.isSpecialPermission(permission)) regular.add(permission);
        }
        // Before Android 6 there is no runtime dialog, and a list of only special permissions has
        // nothing to ask, so deliver checks each permission's current state with empty answers.
        if (regular.isEmpty() || !AndroidVersion.isAndroid6OrLater()) {
            deliver(permissions, new String[0], new int[0]);
            return;
        }
        requestPermissions(regular.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        // Answers for some other request code are ignored.
        if (code != requestCode) return;
        deliver(getArguments().getStringArrayList(KEY_PERMISSIONS), permissions, grantResults);
    }

    private void deliver(List<String> requested, String[] answered, int[] grantResults) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : requested) {
            // Each permission starts from its current state; an answer from the dialog for the
            // same name overrides it.
            boolean isGranted = activity != null
                    && PermissionStateChecker.isGranted(activity, PermissionUtils.toPermissionList(permission));
            // The loop stops at the shorter of the two arrays.
            for (int i = 0; i < answered.length && i < grantResults.length; i++) {
                if (answered[i].equals(permission)) isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (isGranted) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Without a rationale to show, the system dialog will not come back for it.
                if (PermissionStateChecker.isSpecialPermission(permission) || activity == null
                        || !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        // A finishing activity takes its fragments down anyway, so removal is skipped then.
        if (activity != null && !activity.isFinishing()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (callback != null) callback.onResult(granted, denied, doNotAskAgain);
        // Cleared so that a later delivery cannot call it a second time.
        callback = null;
    }
}
