// Stand-in for the GroMore mediation SDK (com.bytedance.msdk) GMMediationAdSdk: initialization
// with an app id. There is no network here, so the config counts as loaded once initialized.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

public class GMMediationAdSdk {
    private static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) {
        if (adConfig == null || adConfig.appId == null || adConfig.appId.isEmpty()) {
            throw new IllegalArgumentException("GMAdConfig needs an app id");
        }
        config = adConfig;
        if (adConfig.debug) {
            Log.d("GMMediationAdSdk", "initialized app " + adConfig.appId + " (" + adConfig.appName + ")");
        }
    }

    /** Whether the SDK is initialized and its config loaded, so ads may be requested. */
    public static boolean configLoadSuccess() {
        return config != null;
    }
}
