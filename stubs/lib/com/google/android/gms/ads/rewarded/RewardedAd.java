// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): a rewarded ad; a load makes one at once (no network), shown as a full-screen panel that earns its reward after 5 s and then closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;
import java.util.UUID;

public abstract class RewardedAd {

    /** Reports onAdLoaded with the stand-in ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new Placeholder()));
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class Placeholder extends RewardedAd {
        /** Each ad is its own response, so its id tells one reward from another. */
        private final ResponseInfo responseInfo = new ResponseInfo(UUID.randomUUID().toString().replace("-", ""));
        private FullScreenContentCallback callback;

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            PlaceholderAd.showFullScreen(activity, "Rewarded", callback, () -> listener.onUserEarnedReward(new RewardItem() {
            }));
        }
    }
}
