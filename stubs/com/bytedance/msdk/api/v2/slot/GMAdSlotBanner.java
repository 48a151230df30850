// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMAdSlotBanner: the request of a
// banner, with the size (dp) the banner view takes.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public final int widthDp;
    public final int heightDp;

    private GMAdSlotBanner(Builder b) {
        widthDp = b.widthDp;
        heightDp = b.heightDp;
    }

    public static class Builder {
        private int widthDp = 320;
        private int heightDp = 50;

        public Builder setImageAdSize(int widthDp, int heightDp) {
            this.widthDp = widthDp;
            this.heightDp = heightDp;
            return this;
        }

        public GMAdSlotBanner build() {
            return new GMAdSlotBanner(this);
        }
    }
}
