/*
 * Shared singleton Callback2 whose run does nothing; the private constructor blocks other
 * instances.
 */
package unnamed;

public final class NoOpRunnable3 implements Callback2 {

    public static final NoOpRunnable3 INSTANCE = new NoOpRunnable3();

    private NoOpRunnable3() {
    }

    @Override
    public final void run() {
    }
}
