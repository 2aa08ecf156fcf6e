// Stand-in for the Alipay SDK's PayTask (the real one waits on Alipay's app or pages): payV2 answers unpaid, user-cancelled (6001), unless a test set a result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> resultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers at once; no payment is made here. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            if (resultForTest != null) return new HashMap<>(resultForTest);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled by the user");
        return result;
    }

    /** For tests only: the result later payV2 calls answer with (e.g. resultStatus 9000); null restores the unpaid answer. */
    public static synchronized void setResultForTest(Map<String, String> result) {
        resultForTest = result == null ? null : new HashMap<>(result);
    }
}
