/*
 * Envelope with one typed payload plus three extra string fields, data2 through data4.
 */
package cyridex.com.cyridex.http;

import java.io.Serializable;

public class BasedataResult<T> implements Serializable {
    public String response;
    public String desc;
    public String data2;
    public String data3;
    public String data4;
    public T data;
}
