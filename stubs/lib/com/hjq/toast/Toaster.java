// Stand-in for Toaster (com.github.getActivity:Toaster, not served): keeps the application its toasts are shown in.
package com.hjq.toast;

import android.app.Application;

public final class Toaster {

    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInit() {
        return application != null;
    }
}
