package unnamed;

/** RxJava 2's ObservableOnSubscribe under its shrunk name. */
public interface rt5<T> extends io.reactivex.ObservableOnSubscribe<T> {
}
