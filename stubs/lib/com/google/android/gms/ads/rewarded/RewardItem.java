// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): an earned reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
