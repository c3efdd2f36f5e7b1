// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
