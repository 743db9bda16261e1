/*
 * Stateless Callback2 singleton whose run does nothing.
 */
package unnamed;

public final class NoOpTask3 implements Callback2 {
    public static final NoOpTask3 INSTANCE = new NoOpTask3();

    private NoOpTask3() {
    }

    @Override
    public final void run() {
    }
}
