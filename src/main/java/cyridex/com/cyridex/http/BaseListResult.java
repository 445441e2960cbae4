/*
 * Envelope for list replies: data holds the items, data2 one extra string.
 */
package cyridex.com.cyridex.http;

import java.io.Serializable;
import java.util.List;

public class BaseListResult<T> implements Serializable {

    public String response;
    public String desc;
    public List<T> data;
    public String data2;
}
