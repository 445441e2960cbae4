package cyridex.com.cyridex.pay;

/** Receives a payment's outcome: "1" paid, anything else not paid. */
public interface paytool {
    /**
     * state is always "1" or "0" from PayUtils, never null.
     */
    void onpay(String state);
}
