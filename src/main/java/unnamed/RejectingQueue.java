package unnamed;

/** A {@link Queue2} that does not support {@link #offer}. */
public abstract class RejectingQueue<T> implements Queue2<T> {
    /**
     * offer always throws, and since it is final, subclasses cannot make it accept elements.
     */
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
