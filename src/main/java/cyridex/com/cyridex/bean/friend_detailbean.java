/*
 * Five Strings describing one friend record: nickname, logo, two counts and a creation date. The
 * counts and the date stay as text, so convert them before comparing or summing.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class friend_detailbean implements Serializable {
    private String nickname;
    private String logo;
    private String make_num;
    private String product_num;
    private String create_date;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getMake_num() {
        return make_num;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getCreate_date() {
        return create_date;
    }
}
