// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app): no Alipay app here; authV2 answers as
// Alipay does after the user agrees, with resultStatus 9000 and an auth code in its result string.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Ignores showLoading; Alipay's shows a loading view.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=auth" + Math.abs(authInfo.hashCode())
                + "&user_id=2088" + Math.abs(authInfo.hashCode() % 100000));
        result.put("memo", "");
        return result;
    }
}
