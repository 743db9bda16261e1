/*
 * Accepts any value and does nothing, shared through the single INSTANCE.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * 空消費者
 */
public final class NoOpConsumer4 implements Consumer {
    public static final NoOpConsumer4 INSTANCE = new NoOpConsumer4();

    private NoOpConsumer4() {
    }

    @Override
    public final void accept(Object o) {
    }
}
