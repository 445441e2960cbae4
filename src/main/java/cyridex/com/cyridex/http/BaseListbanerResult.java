/*
 * List envelope whose data2 carries bannerbean entries alongside the main items in data.
 */
package cyridex.com.cyridex.http;

import cyridex.com.cyridex.bean.bannerbean;

import java.io.Serializable;
import java.util.List;

public class BaseListbanerResult<T> implements Serializable {

    public String response;
    public String desc;
    public List<T> data;
    public List<bannerbean> data2;
}
