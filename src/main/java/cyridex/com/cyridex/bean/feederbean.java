/*
 * Element type of findhomebean's feeders list; it declares no fields.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class feederbean implements Serializable {
}
