// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): the result of an interstitial ad load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
