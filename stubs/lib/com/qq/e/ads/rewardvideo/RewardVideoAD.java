// Stand-in for Tencent union ads (com.qq.e.union:union, not served): a reward video whose loads report no ad.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** Reports onError (no ad) on the main thread. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(5004, "no ad: the ad service is not available")));
    }

    /** Nothing is ever loaded, so this reports onError. */
    public void showAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(4014, "no ad loaded")));
    }
}
