// Stand-in for Tencent union ads (com.qq.e.union:union, not served): a reward video; a load makes the stand-in's ad at once (no network), played as a full-screen panel that rewards after 5 s and then closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import com.qq.e.comm.PlaceholderAd;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {

    private final Context context;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** Reports onADLoad and then onVideoCached on the main thread. */
    public void loadAD() {
        PlaceholderAd.main().post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Plays the loaded ad over the activity: onADShow and onADExpose, after 5 s onVideoComplete and
     * onReward (its map carries this play's "transId"), then the panel closes with onADClose; a tap
     * reports onADClick. Each load plays once; without one, or outside a live activity, this
     * reports onError.
     */
    public void showAD() {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (!loaded || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            PlaceholderAd.main().post(() -> listener.onError(new AdError(4014, "no ad loaded")));
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(PlaceholderAd.view(activity, "Reward video", v -> listener.onADClick()));
        dialog.show();
        PlaceholderAd.main().post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        PlaceholderAd.main().postDelayed(() -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", UUID.randomUUID().toString().replace("-", ""));
            listener.onReward(reward);
            if (dialog.isShowing() && !activity.isDestroyed()) dialog.dismiss();
            listener.onADClose();
        }, PlaceholderAd.SHOW_MILLIS);
    }
}
