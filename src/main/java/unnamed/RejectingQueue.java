package unnamed;

import io.reactivex.internal.fuseable.QueueDisposable;

/** A {@link QueueDisposable} that does not support {@link #offer}. */
public abstract class RejectingQueue<T> implements QueueDisposable<T> {
    /**
     * offer always throws, and since it is final, subclasses cannot make it accept elements.
     */
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
