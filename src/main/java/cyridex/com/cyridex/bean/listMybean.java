/*
 * Five read-only String values for one entry. useTime, unit and totalGold are kept as text, so
 * callers format or parse them and must handle null.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class listMybean implements Serializable {
    private String engine_no;
    private String logo;
    private String useTime;
    private String unit;
    private String totalGold;

    public String getEngine_no() {
        return engine_no;
    }

    public String getLogo() {
        return logo;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUnit() {
        return unit;
    }

    public String getTotalGold() {
        return totalGold;
    }
}
