/*
 * Five account strings nested in orderlistbean as sellerView: alipay_no, wechat_no and three bank
 * fields. Each field has a getter only and is null when never set.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class sellerViewbean implements Serializable {
    private String alipay_no;
    private String wechat_no;
    private String bank_name;
    private String bank_open;
    private String bank_no;

    public String getAlipay_no() {
        return alipay_no;
    }

    public String getWechat_no() {
        return wechat_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_open() {
        return bank_open;
    }

    public String getBank_no() {
        return bank_no;
    }
}
