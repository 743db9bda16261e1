package unnamed;

/** RxJava 2's Consumer under its shrunk name. */
public interface hu5<T> extends io.reactivex.functions.Consumer<T> {
}
