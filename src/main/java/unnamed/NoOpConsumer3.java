/*
 * Shared single-instance RxJava consumer that ignores every value; the private constructor keeps
 * INSTANCE the only instance.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer3 implements Consumer {
    public static final NoOpConsumer3 INSTANCE = new NoOpConsumer3();

    private NoOpConsumer3() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
