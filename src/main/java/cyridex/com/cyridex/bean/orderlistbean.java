/*
 * An order entry: ids, amounts and a creation time as Strings, plus two nested objects, buttonView
 * (a buttonViewbean) and sellerView (a sellerViewbean). The nested objects are returned as stored
 * and are null when absent, so check them before reading button texts or account details.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class orderlistbean implements Serializable {
    private String row_id;
    private String row_buy_id;
    private String row_seller_id;
    private String num;
    private String money;
    private String total;
    private String createtime;
    private buttonViewbean buttonView;
    private sellerViewbean sellerView;

    public String getRow_id() {
        return row_id;
    }

    public String getRow_buy_id() {
        return row_buy_id;
    }

    public String getRow_seller_id() {
        return row_seller_id;
    }

    public String getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }

    public String getTotal() {
        return total;
    }

    public String getCreatetime() {
        return createtime;
    }

    public buttonViewbean getButtonView() {
        return buttonView;
    }

    public sellerViewbean getSellerView() {
        return sellerView;
    }
}
