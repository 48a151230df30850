// Stand-in for Baidu Mobads SDK MobRewardVideoActivity, its reward-video screen: a plain Activity under the SDK's name, so the app
// can name it (the ad-video overlay and the interstitial check) and the manifest can list it.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
