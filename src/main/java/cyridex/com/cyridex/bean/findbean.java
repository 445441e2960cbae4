/*
 * Element type of findhomebean's friendLineViews list; it declares no fields.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class findbean implements Serializable {
}
