// Stand-in for Kuaishou ad SDK (com.kwad) FeedDownloadActivity, its feed ad download screen: a plain Activity under the SDK's name, so the app
// can name it (the ad-video overlay and the interstitial check) and the manifest can list it.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class FeedDownloadActivity extends Activity {
}
