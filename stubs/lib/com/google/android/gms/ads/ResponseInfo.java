// Stand-in for AdMob (com.google.android.gms:play-services-ads, not served in the version the code needs): the response an ad was served in.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
