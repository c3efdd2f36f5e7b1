// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
