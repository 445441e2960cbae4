/*
 * Carries one content string; it has a getter only, so callers cannot change it.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class H5bean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
