// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMAdSlotRewardVideo: the request of a
// reward video; the stand-in keeps the reward's name and amount and the user id.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo {
    public final String rewardName;
    public final int rewardAmount;
    public final String userId;

    private GMAdSlotRewardVideo(Builder b) {
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userId = b.userId;
    }

    public static class Builder {
        private String rewardName = "";
        private int rewardAmount;
        private String userId = "";

        /**
         * Like the other setters that only return this, this one drops its argument here, while
         * the SDK's builder keeps the setting for the request.
         */
        public Builder setMuted(boolean muted) { return this; }

        public Builder setVolume(float volume) { return this; }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return this; }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public Builder setCustomData(Map<String, String> data) { return this; }

        public Builder setRewardName(String name) { rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { rewardAmount = amount; return this; }

        public Builder setBidNotify(boolean notify) { return this; }

        public Builder setUserID(String id) { userId = id; return this; }

        public Builder setUseSurfaceView(boolean use) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(this); }
    }
}
