/*
 * Implements ExceptionSuppressor with a suppress method that does nothing.
 */
package unnamed;

public final class NoOpSuppressionHandler extends ExceptionSuppressor {
  @Override
  public final void suppress(Throwable possibleThrowable, Throwable toSuppress) {
    // suppressed exceptions are ignored
  }
}
