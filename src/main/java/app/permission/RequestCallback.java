package app.permission;

import java.util.List;

/**
 * Result of one system permission request run by PermissionFragment.
 */
public interface RequestCallback {

    /**
     * granted and denied split the requested permissions; doNotAskAgain is true when the system
     * will no longer show its dialog for at least one denied permission.
     */
    void onResult(List<String> granted, List<String> denied, boolean doNotAskAgain);
}
