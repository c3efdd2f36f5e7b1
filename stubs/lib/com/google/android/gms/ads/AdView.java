// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): a banner view; a load puts the stand-in's panel in it at once (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** On the main thread: the panel, sized to the ad size, replaces the last one and onAdLoaded follows; a tap reports onAdClicked and onAdOpened. */
    public void loadAd(AdRequest request) {
        PlaceholderAd.main().post(() -> {
            float density = getResources().getDisplayMetrics().density;
            AdSize size = adSize != null ? adSize : AdSize.BANNER;
            removeAllViews();
            addView(PlaceholderAd.view(getContext(), "Banner", v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            }), new LayoutParams(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
