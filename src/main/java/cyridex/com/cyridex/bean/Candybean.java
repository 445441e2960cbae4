/*
 * Serializable type with no fields, so an instance carries no data.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class Candybean implements Serializable {
}
