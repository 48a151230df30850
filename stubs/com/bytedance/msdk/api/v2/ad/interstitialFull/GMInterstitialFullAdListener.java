// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMInterstitialFullAdListener.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError adError);

    void onInterstitialFullClosed();

    /** The full-screen video played to its end (a plain listener need not care). */
    default void onVideoComplete() {
    }
}
