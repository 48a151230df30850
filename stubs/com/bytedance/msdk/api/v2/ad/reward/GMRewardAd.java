// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMRewardAd: loads with no network
// (filled by the Pangle network once the SDK is initialized) and plays no video; calls back on the
// main thread in a real SDK's order: load, cached; then shown, video complete, reward verified,
// closed. A test may have the user skip the videos (shown, skipped, closed) or the network fill
// none (each load fails).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GMRewardAd {
    private static final int PLATFORM_PANGLE = 1;
    private static int requests;
    /** Set by a test: the user skips each video shown; the network fills no load. */
    public static boolean userSkips;
    public static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo ecpm;
    private boolean ready;
    private boolean shown;
    private boolean destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        handler.post(() -> {
            if (destroyed) return;
            if (noFill) {
                callback.onRewardVideoLoadFail(new AdError(20005, "no fill"));
                return;
            }
            if (!GMMediationAdSdk.configLoadSuccess() || adUnitId == null || adUnitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(-1, "sdk not initialized or no ad unit id"));
                return;
            }
            ecpm = new GMAdEcpmInfo(PLATFORM_PANGLE, "pangle", adUnitId, "100", "req-" + (++requests));
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Each loaded ad shows once. */
    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (l == null) return;
        if (!isReady() || activity == null || activity.isFinishing()) {
            handler.post(() -> l.onRewardedAdShowFail(new AdError(-2, "ad not ready")));
            return;
        }
        ready = false;
        shown = true;
        handler.post(() -> {
            l.onRewardedAdShow();
            if (userSkips) {
                l.onSkippedVideo();
            } else {
                l.onVideoComplete();
                l.onRewardVerify(new RewardItem(true, slot.rewardAmount, slot.rewardName));
            }
            l.onRewardedAdClosed();
        });
    }

    public int getAdNetworkPlatformId() {
        return ecpm == null ? 0 : ecpm.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return ecpm == null ? "" : ecpm.getAdNetworkRitId();
    }

    public String getPreEcpm() {
        return ecpm == null ? "0" : ecpm.getPreEcpm();
    }

    /** The filled ad's info once shown; null before. */
    public GMAdEcpmInfo getShowEcpm() {
        return shown ? ecpm : null;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return ecpm == null ? Collections.emptyList() : Collections.singletonList(ecpm);
    }

    public List<String> getAdLoadInfoList() {
        List<String> infos = new ArrayList<>();
        if (ecpm != null) infos.add(ecpm.getAdNetworkPlatformName() + ":" + ecpm.getAdNetworkRitId());
        return infos;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
