package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance; accept ignores its argument, null included.
 */
public final class NoOpConsumer2 implements Consumer {
    public static final NoOpConsumer2 INSTANCE = new NoOpConsumer2();

    @Override
    public final void accept(Object obj) {
    }

    private NoOpConsumer2() {
    }
}
