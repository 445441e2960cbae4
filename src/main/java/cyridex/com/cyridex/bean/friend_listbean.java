/*
 * Six String values for one row: nickname, logo, engine_pic and three counts. No field is numeric,
 * so sorting or totals over product_num, first_num or second_num need parsing first, with null
 * handled.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class friend_listbean implements Serializable {
    private String nickname;
    private String logo;
    private String engine_pic;
    private String product_num;
    private String first_num;
    private String second_num;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getEngine_pic() {
        return engine_pic;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getFirst_num() {
        return first_num;
    }

    public String getSecond_num() {
        return second_num;
    }
}
