/*
 * Five Strings with getters only: verify, news, modify, url and intro. verify and modify are text,
 * so callers compare their exact values rather than test a boolean.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class versionbean implements Serializable {
    private String verify;
    private String news;
    private String modify;
    private String url;
    private String intro;

    public String getVerify() {
        return verify;
    }

    public String getNews() {
        return news;
    }

    public String getModify() {
        return modify;
    }

    public String getUrl() {
        return url;
    }

    public String getIntro() {
        return intro;
    }
}
