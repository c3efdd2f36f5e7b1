// Stand-in for Tencent union ads (com.qq.e.union:union, not served): an interstitial; a load makes the stand-in's ad at once (no network).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.PlaceholderAd;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        this.minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    /** Reports onADReceive and then onRenderSuccess on the main thread. */
    public void loadAD() {
        PlaceholderAd.main().post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }
}
