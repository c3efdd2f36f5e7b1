// Stand-in for Tencent union ads (com.qq.e.union:union, not served): how a video ad plays.
package com.qq.e.ads.cfg;

/**
 * This stub stores the options but nothing reads them, so they have no effect here, unlike the
 * real SDK, where they steer video playback.
 */
public class VideoOption {

    private final boolean autoPlayMuted;
    private final int autoPlayPolicy;
    private final boolean needCoverImage;

    private VideoOption(Builder builder) {
        this.autoPlayMuted = builder.autoPlayMuted;
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.needCoverImage = builder.needCoverImage;
    }

    public static final class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy;
        private boolean needCoverImage = true;

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            this.needCoverImage = needCoverImage;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
