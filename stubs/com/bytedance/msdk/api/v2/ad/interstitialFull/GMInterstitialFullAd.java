// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMInterstitialFullAd: loads with no
// network (an ad is ready once the SDK is initialized) and shows with no creative, calling back on
// the main thread in a real SDK's order: load, cached; then show, video complete, closed.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (!GMMediationAdSdk.configLoadSuccess() || adUnitId == null || adUnitId.isEmpty()) {
                callback.onInterstitialFullLoadFail(new AdError(-1, "sdk not initialized or no ad unit id"));
                return;
            }
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setInterstitialFullAdListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Each loaded ad shows once. */
    public void showAd(Activity activity) {
        final GMInterstitialFullAdListener l = listener;
        if (!isReady() || activity == null || activity.isFinishing()) {
            if (l != null) {
                handler.post(() -> l.onInterstitialFullShowFail(new AdError(-2, "ad not ready")));
            }
            return;
        }
        ready = false;
        if (l != null) {
            handler.post(() -> {
                l.onInterstitialFullShow();
                l.onVideoComplete();
                l.onInterstitialFullClosed();
            });
        }
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
