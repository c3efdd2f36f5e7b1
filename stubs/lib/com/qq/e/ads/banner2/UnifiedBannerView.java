// Stand-in for Tencent union ads (com.qq.e.union:union, not served): a banner view; a load puts the stand-in's panel in it at once (no network).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.PlaceholderAd;

public class UnifiedBannerView extends FrameLayout {

    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** On the main thread: the panel replaces the last one, then onADReceive and onADExposure; a tap reports onADClicked. Nothing after destroy. */
    public void loadAD() {
        PlaceholderAd.main().post(() -> {
            if (listener == null) return;
            removeAllViews();
            addView(PlaceholderAd.view(getContext(), "Banner", v -> {
                if (listener != null) listener.onADClicked();
            }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
