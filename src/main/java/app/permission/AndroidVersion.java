package app.permission;

import android.os.Build;

/**
 * Version checks of the running system, named after the Android release.
 */
public final class AndroidVersion {

    private AndroidVersion() {
    }

    public static boolean isAndroid6OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
