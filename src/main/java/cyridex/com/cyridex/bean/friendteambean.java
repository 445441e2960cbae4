/*
 * Three totals kept as Strings; the class offers getters only and does no arithmetic or validation
 * on them.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class friendteambean implements Serializable {
    private String group_num;
    private String first_total;
    private String second_total;

    public String getGroup_num() {
        return group_num;
    }

    public String getFirst_total() {
        return first_total;
    }

    public String getSecond_total() {
        return second_total;
    }
}
