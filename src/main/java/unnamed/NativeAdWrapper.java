/*
 * Adapts a TTNativeAd to NativeAdData by passing the wrapped ad to TTNativeAdHelper's
 * extractString for f and extractMap for m.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

class NativeAdWrapper extends NativeAdData {

    private TTNativeAd nativeAd;

    NativeAdWrapper(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String f() {
        return TTNativeAdHelper.extractString(nativeAd);
    }

    @Override
    public Map<String, Object> m() {
        return TTNativeAdHelper.extractMap(nativeAd);
    }
}
