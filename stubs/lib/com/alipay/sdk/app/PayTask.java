// Stand-in for Alipay's PayTask (billing SDK, not served by any reachable registry; no payment is
// made). payV2 remembers the order string (getLastOrderInfo()) and answers "cancelled by the user"
// (resultStatus 6001). Only a test's own call of PayTask.setAnswerPaid(true) makes it answer paid
// (resultStatus 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    private static volatile String lastOrderInfo;
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) { }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        return Map.of("resultStatus", answerPaid ? "9000" : "6001");
    }

    public static String getLastOrderInfo() { return lastOrderInfo; }

    /** For tests only: whether payV2 answers paid (9000) instead of cancelled (6001). */
    public static void setAnswerPaid(boolean paid) { answerPaid = paid; }
}
