// Stand-in for Tencent union ads (com.qq.e.union:union, not served): a splash ad whose fetches report no ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /** Reports onNoAD on the main thread. */
    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad: the ad service is not available")));
    }

    /** Nothing is ever fetched, so this reports onNoAD. */
    public void showAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(4014, "no ad loaded")));
    }
}
