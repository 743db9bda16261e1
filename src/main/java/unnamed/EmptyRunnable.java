package unnamed;

/**
 * Shared no-op action; the private constructor keeps INSTANCE as the only instance.
 */
public final class EmptyRunnable implements SimpleAction {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    private EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
