/*
 * Four identity strings: id, appuser_id, token and phone. They are readable through getters only,
 * and each is null when never set.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class userbean implements Serializable {
    private String id;
    private String appuser_id;
    private String token;
    private String phone;

    public String getId() {
        return id;
    }

    public String getAppuser_id() {
        return appuser_id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
