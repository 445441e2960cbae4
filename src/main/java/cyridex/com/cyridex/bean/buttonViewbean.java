/*
 * Three button strings grouped as one nested object; orderlistbean holds one as buttonView. Each
 * field is null when never set.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class buttonViewbean implements Serializable {
    private String info_button;
    private String cancel_button;
    private String sure_button;

    public String getInfo_button() {
        return info_button;
    }

    public String getCancel_button() {
        return cancel_button;
    }

    public String getSure_button() {
        return sure_button;
    }
}
