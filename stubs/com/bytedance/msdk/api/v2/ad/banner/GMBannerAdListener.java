// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMBannerAdListener.
package com.bytedance.msdk.api.v2.ad.banner;

public interface GMBannerAdListener {
    void onAdShow();

    void onAdClicked();
}
