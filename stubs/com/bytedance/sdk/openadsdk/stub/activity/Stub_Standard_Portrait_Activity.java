// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk) Stub_Standard_Portrait_Activity, the reward-video screen: a plain Activity under the SDK's name, so the app
// can name it (the ad-video overlay and the interstitial check) and the manifest can list it.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
