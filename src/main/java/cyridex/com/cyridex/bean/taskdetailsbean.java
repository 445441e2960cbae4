/*
 * Element type of findhomebean's task_details list; it declares no fields.
 */
package cyridex.com.cyridex.bean;

import java.io.Serializable;

public class taskdetailsbean implements Serializable {
}
