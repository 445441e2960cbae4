/*
 * Seven price and count values, all held as Strings with getters only. Nothing here relates them
 * to each other, so checks across fields or totals must be done by callers after parsing.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class engineViewsbean2 implements Serializable {
    private String now_price;
    private String low_price;
    private String high_price;
    private String all_buy;
    private String finish;
    private String num;
    private String totalMoney;

    public String getNow_price() {
        return now_price;
    }

    public String getLow_price() {
        return low_price;
    }

    public String getHigh_price() {
        return high_price;
    }

    public String getAll_buy() {
        return all_buy;
    }

    public String getFinish() {
        return finish;
    }

    public String getNum() {
        return num;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
