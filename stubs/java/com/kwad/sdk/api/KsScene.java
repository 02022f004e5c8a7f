package com.kwad.sdk.api;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK's request: the ad unit (posId), how many ads, the width. */
public class KsScene {
    final long posId;
    final int adNum;
    final int width;

    KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
        width = builder.width;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /** Handed to the reward callback on the network's server; the stand-in has none. */
        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
