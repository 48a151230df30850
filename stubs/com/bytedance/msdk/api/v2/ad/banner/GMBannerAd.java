// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMBannerAd: loads with no network
// (an ad is ready once the SDK is initialized); its view is a plain labelled block of the slot's
// size. Calls back on the main thread: loaded; shown once the view is on screen; clicked on a tap.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;
    private boolean destroyed;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        handler.post(() -> {
            if (destroyed) return;
            if (!GMMediationAdSdk.configLoadSuccess() || adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new AdError(-1, "sdk not initialized or no ad unit id"));
                return;
            }
            float density = activity.getResources().getDisplayMetrics().density;
            TextView view = new TextView(activity);
            view.setText("广告");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(255, 200, 40));
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (slot.widthDp * density), (int) (slot.heightDp * density)));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            bannerView = view;
            callback.onAdLoaded();
        });
    }

    /** The loaded banner's view; null before it is loaded. */
    public View getBannerView() {
        return destroyed ? null : bannerView;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        bannerView = null;
        handler.removeCallbacksAndMessages(null);
    }
}
