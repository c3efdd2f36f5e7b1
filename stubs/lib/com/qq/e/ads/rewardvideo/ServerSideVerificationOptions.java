// Stand-in for Tencent union ads (com.qq.e.union:union, not served): the user id sent with a reward for server-side checks.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private final String userId;

    private ServerSideVerificationOptions(Builder builder) {
        this.userId = builder.userId;
    }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
