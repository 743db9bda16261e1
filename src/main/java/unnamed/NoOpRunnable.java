/*
 * Singleton Callback2 whose run does nothing, for callers that need a callback.
 */
package unnamed;

public final class NoOpRunnable implements Callback2 {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {}

    @Override
    public final void run() {}
}
