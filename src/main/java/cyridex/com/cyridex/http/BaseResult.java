/*
 * Single-object envelope: two strings, one typed payload, one extra string.
 */
package cyridex.com.cyridex.http;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {
    public String response;
    public String desc;
    public String data2;
    public T data;
}
