package cyridex.com.cyridex.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Hands an order string to Alipay's PayTask off the main thread and reports the outcome on the
 * main thread: "1" when the result status is 9000, "0" otherwise.
 */
public class PayUtils {

    public void payV2(final Activity activity, final String orderInfo, final paytool callback, String flag) {
        // PayTask.payV2 blocks until the payment ends, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Any other status, or none at all, gives "0".
                final String state = "9000".equals(result.get("resultStatus")) ? "1" : "0";
                // The callback runs on the main thread, so it may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onpay(state);
                    }
                });
            }
        }).start();
    }
}
