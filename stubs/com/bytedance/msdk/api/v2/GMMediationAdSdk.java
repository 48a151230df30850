// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMMediationAdSdk: initialization
// with an app id. There is no network here, so the config counts as loaded once initialized.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static GMAdConfig config;
    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig adConfig) {
        if (adConfig == null || adConfig.appId == null || adConfig.appId.isEmpty()) {
            throw new IllegalArgumentException("GMAdConfig needs an app id");
        }
        config = adConfig;
        // The config "arrives" right after initializing; waiting callbacks hear of it then, once.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<GMSettingConfigCallback> waiting = new ArrayList<>(configCallbacks);
            configCallbacks.clear();
            for (GMSettingConfigCallback c : waiting) c.configLoad();
        });
        if (adConfig.debug) {
            Log.d("GMMediationAdSdk", "initialized app " + adConfig.appId + " (" + adConfig.appName + ")");
        }
    }

    /** Whether the SDK is initialized and its config loaded, so ads may be requested. */
    public static boolean configLoadSuccess() {
        return config != null;
    }

    /** Asks to hear when the config has loaded (it is told once). */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!configCallbacks.contains(callback)) configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }
}
