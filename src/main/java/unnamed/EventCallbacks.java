/*
 * Namespace for an empty Listener marker interface with no methods.
 */
package unnamed;

public interface EventCallbacks {
   public static interface Listener {}
}
