package unnamed;

/** pt5 (RxJava 2's Observable) under the other name the code gives it. */
public class Observable<T> extends pt5<T> {
    public Observable(io.reactivex.Observable<T> source) {
        super(source);
    }
}
