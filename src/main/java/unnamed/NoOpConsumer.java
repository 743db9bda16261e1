/*
 * Shared Rx Consumer that ignores every value, for subscriptions that need no handling.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
