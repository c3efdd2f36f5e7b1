// Stand-in for Tencent union ads (com.qq.e.union:union, not served): a splash ad; a fetch loads the stand-in's panel at once (no network), shown for 5 s with a tick each second, then dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final Context context;
    private final SplashADListener listener;
    private boolean fetched;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    /** Reports onADLoaded on the main thread; the ad stays valid for 30 minutes (elapsed realtime). */
    public void fetchAdOnly() {
        PlaceholderAd.main().post(() -> {
            fetched = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    /**
     * Puts the panel in the container; then, on the main thread, onADPresent and onADExposure,
     * onADTick with the time left each second, and after 5 s onADDismissed with the panel removed.
     * A tap reports onADClicked. Without a fetched ad this reports onNoAD.
     */
    public void showAd(ViewGroup container) {
        if (!fetched || container == null) {
            PlaceholderAd.main().post(() -> listener.onNoAD(new AdError(4014, "no ad loaded")));
            return;
        }
        fetched = false;
        View view = PlaceholderAd.view(context, "Splash", v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlaceholderAd.main().post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            tick(container, view, PlaceholderAd.SHOW_MILLIS);
        });
    }

    private void tick(ViewGroup container, View view, long left) {
        if (left <= 0) {
            container.removeView(view);
            listener.onADDismissed();
            return;
        }
        listener.onADTick(left);
        PlaceholderAd.main().postDelayed(() -> tick(container, view, left - 1000L), 1000L);
    }
}
