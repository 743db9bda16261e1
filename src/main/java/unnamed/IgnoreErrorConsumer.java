/*
 * Shared, stateless RxJava consumer that takes each value as a Throwable and drops it; a
 * non-Throwable value makes the cast throw.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {}

    // The error is deliberately ignored.
    @Override
    public final void accept(final Object o) {
        Throwable throwable = (Throwable) o;
    }
}
