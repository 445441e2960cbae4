/*
 * A num and a createdate, both kept as raw Strings with no parsing or validation.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class enginedetailbean implements Serializable {
    private String num;
    private String createdate;

    public String getNum() {
        return num;
    }

    public String getCreatedate() {
        return createdate;
    }
}
