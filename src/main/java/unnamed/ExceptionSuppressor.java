/*
 * Abstract single-method hook taking a primary throwable and a secondary one.
 */
package unnamed;

public abstract class ExceptionSuppressor {
   public abstract void suppress(Throwable exception, Throwable suppressed);
}
