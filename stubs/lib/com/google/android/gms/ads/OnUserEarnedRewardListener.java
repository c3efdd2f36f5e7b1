// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): told when the user earns a reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
