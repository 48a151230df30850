// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMAdSlotInterstitialFull: the
// request of an interstitial; the plain stand-in needs no settings in it.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {

    private GMAdSlotInterstitialFull() {
    }

    public static class Builder {
        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
