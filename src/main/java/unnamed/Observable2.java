package unnamed;

/** pt5 (RxJava 2's Observable) under the other name the code gives it. */
public class Observable2<T> extends pt5<T> {
    public Observable2(io.reactivex.Observable<T> source) {
        super(source);
    }
}
