package unnamed;

/** RxJava 2's Predicate under its shrunk name. */
public interface ju5<T> extends io.reactivex.functions.Predicate<T> {
}
