/*
 * Envelope with a list payload, one engineViewsbean2 object in data2 and an extra string in data3.
 */
package cyridex.com.cyridex.http;

import cyridex.com.cyridex.bean.engineViewsbean2;

import java.io.Serializable;
import java.util.List;

/**
 * 后台一对多的对象
 */
public class BasedealResult<T> implements Serializable {
    public String response;
    public String desc;
    public List<T> data;
    public engineViewsbean2 data2;
    public String data3;
}
