// Stand-in for Tencent union ads (com.qq.e.union:union, not served): a banner view whose loads report no ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** Reports onNoAD on the main thread; nothing after destroy. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAD(new AdError(5004, "no ad: the ad service is not available"));
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
