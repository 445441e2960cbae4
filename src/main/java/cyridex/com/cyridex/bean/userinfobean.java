/*
 * A user's profile and account details. Name, card and bank data, wallet ids, gold, status and
 * logo are Strings, and finish is an int. Unlike the other fields, finish defaults to 0 rather
 * than null when never set, so a stored 0 looks the same as a missing value. gold and status stay
 * as text and need parsing for arithmetic or comparison.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class userinfobean implements Serializable {
    private String id;
    private String truename;
    private String card_id;
    private String bank_no;
    private String bank_name;
    private String wechat_no;
    private String alipay_no;
    private String bank_phone;
    private String gold;
    private String status;
    private String logo;
    private int finish;

    public String getId() {
        return id;
    }

    public String getTruename() {
        return truename;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getWechat_no() {
        return wechat_no;
    }

    public String getAlipay_no() {
        return alipay_no;
    }

    public String getBank_phone() {
        return bank_phone;
    }

    public String getGold() {
        return gold;
    }

    public String getStatus() {
        return status;
    }

    public String getLogo() {
        return logo;
    }

    public int getFinish() {
        return finish;
    }
}
