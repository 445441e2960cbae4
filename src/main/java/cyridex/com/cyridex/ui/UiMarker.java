/*
 * Empty public class with no members, state or behaviour.
 */
package cyridex.com.cyridex.ui;

public class UiMarker {
}
