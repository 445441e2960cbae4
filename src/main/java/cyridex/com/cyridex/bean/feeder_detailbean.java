/*
 * Serializable type that declares no fields and so holds no data.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class feeder_detailbean implements Serializable {
}
