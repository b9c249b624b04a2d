// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; closed SDK, not served here). No
// Alipay client and no network here: every payment answers "cancelled" (resultStatus 6001), so
// nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
