/*
 * Stateless singleton Callback2 whose run method does nothing at all.
 */
package unnamed;

public final class NoOpRunnable2 implements Callback2 {

  public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();

  private NoOpRunnable2() {}

  @Override
  public final void run() {}
}
