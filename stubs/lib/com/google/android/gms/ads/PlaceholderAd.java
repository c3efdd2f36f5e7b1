// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): the stand-in's creative, a plain panel reading "Ad", shown with no network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAd {

    /** How long a full-screen ad stays up before it closes itself. */
    public static final long SHOW_MILLIS = 5000L;

    /** A handler on the main thread (made per use, so that no looper outlives a test's). */
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private PlaceholderAd() {
    }

    /** The panel: grey, "Ad · [kind]" in the middle; a tap runs [onClick]. */
    public static View view(Context context, String kind, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad · " + kind);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    /**
     * Shows the panel full screen over [activity] for SHOW_MILLIS as the SDK's full-screen ads do:
     * onAdShowedFullScreenContent at once, then [atEnd] (the reward, if any), then the panel closes
     * with onAdDismissedFullScreenContent; a tap reports onAdClicked. A finishing activity gets
     * onAdFailedToShowFullScreenContent instead.
     */
    public static void showFullScreen(Activity activity, String kind, FullScreenContentCallback callback, Runnable atEnd) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can not be shown when the app is not in foreground.", "com.google.android.gms.ads"));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(view(activity, kind, v -> {
            if (callback != null) callback.onAdClicked();
        }));
        dialog.show();
        if (callback != null) callback.onAdShowedFullScreenContent();
        main().postDelayed(() -> {
            if (atEnd != null) atEnd.run();
            if (dialog.isShowing() && !activity.isDestroyed()) dialog.dismiss();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }, SHOW_MILLIS);
    }
}
