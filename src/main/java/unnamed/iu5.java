package unnamed;

/** RxJava 2's Function under its shrunk name. */
public interface iu5<T, R> extends io.reactivex.functions.Function<T, R> {
}
