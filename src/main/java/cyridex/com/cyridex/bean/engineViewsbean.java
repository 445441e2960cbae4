/*
 * One element of enginebean's engineViews list. Every value is kept as a String, including level,
 * daily, day, gold and last_num, so callers must parse them before any arithmetic and must handle
 * null or non-numeric text.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class engineViewsbean implements Serializable {
    private String engine_id;
    private String name;
    private String level;
    private String daily;
    private String day;
    private String gold;
    private String last_num;
    private String logo;

    public String getEngine_id() {
        return engine_id;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getDaily() {
        return daily;
    }

    public String getDay() {
        return day;
    }

    public String getGold() {
        return gold;
    }

    public String getLast_num() {
        return last_num;
    }

    public String getLogo() {
        return logo;
    }
}
