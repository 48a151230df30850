// Stand-in for Tencent GDT (com.qq.e) PortraitADActivity, its portrait ad screen: a plain Activity under the SDK's name, so the app
// can name it (the ad-video overlay and the interstitial check) and the manifest can list it.
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
