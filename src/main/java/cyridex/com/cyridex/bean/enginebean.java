/*
 * Groups a list of engineViewsbean entries with three product strings. getEngineViews returns the
 * stored list itself, not a copy, or null when it was never set.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;
import java.util.List;

public class enginebean implements Serializable {
    private List<engineViewsbean> engineViews;
    private String tom_product;
    private String td_product;
    private String th_product;

    public List<engineViewsbean> getEngineViews() {
        return engineViews;
    }

    public String getTom_product() {
        return tom_product;
    }

    public String getTd_product() {
        return td_product;
    }

    public String getTh_product() {
        return th_product;
    }
}
