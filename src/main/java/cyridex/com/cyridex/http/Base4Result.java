/*
 * Envelope pairing a list of T with one friendteambean object in data2 rather than a list.
 */
package cyridex.com.cyridex.http;

import cyridex.com.cyridex.bean.friendteambean;

import java.io.Serializable;
import java.util.List;

/**
 * 后台一对多的对象
 */
public class Base4Result<T> implements Serializable {
    public String response;
    public String desc;
    public List<T> data;
    public friendteambean data2;

}
