/*
 * One row linking a buyer id and a seller id to a nickname, a logo and five amount or status
 * strings. Every field is a String, so finish and agree are not booleans here: callers compare
 * their text. num, money and total must be parsed before any arithmetic.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class listMybean2 implements Serializable {
    private String row_buy_id;
    private String row_seller_id;
    private String nickname;
    private String logo;
    private String num;
    private String money;
    private String total;
    private String finish;
    private String agree;

    public String getRow_buy_id() {
        return row_buy_id;
    }

    public String getRow_seller_id() {
        return row_seller_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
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

    public String getFinish() {
        return finish;
    }

    public String getAgree() {
        return agree;
    }
}
