package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 2's Observable under the shrunk name the app's code calls it by; each member hands on to
 * io.reactivex.Observable. Observable2 and Observable are the same class under the other names
 * the code gives it.
 */
public class pt5<T> extends Observable<T> {
    public final Observable<T> source;

    public pt5(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** fromIterable */
    public static <T> pt5<T> a(Iterable<? extends T> items) { return new pt5<>(Observable.fromIterable(items)); }
    /** create */
    public static <T> pt5<T> a(ObservableOnSubscribe<T> onSubscribe) { return new pt5<>(Observable.create(onSubscribe)); }

    /** subscribeOn */
    public pt5<T> b(Scheduler scheduler) { return new pt5<>(subscribeOn(scheduler)); }
    /** observeOn */
    public pt5<T> a(Scheduler scheduler) { return new pt5<>(observeOn(scheduler)); }
    /** timeout */
    public pt5<T> b(long time, TimeUnit unit) { return new pt5<>(timeout(time, unit)); }
    /** throttleFirst */
    public pt5<T> a(long time, TimeUnit unit) { return new pt5<>(throttleFirst(time, unit)); }
    /** map */
    public <R> pt5<R> b(iu5<? super T, ? extends R> mapper) { return new pt5<>(map(mapper)); }
    /** flatMap; the mapper gives an ObservableSource */
    @SuppressWarnings("unchecked")
    public <R> pt5<R> a(iu5<? super T, ?> mapper) { return new pt5<>(flatMap(t -> (ObservableSource<R>) mapper.apply(t))); }
    /** filter */
    public pt5<T> a(ju5<? super T> predicate) { return new pt5<>(filter(predicate)); }
    /** timestamp: each item comes as Timed, its value in field a */
    public pt5<Timed<T>> a() { return new pt5<>(timestamp().map(t -> new Timed<>(t.value(), t.time()))); }

    /** subscribe */
    public Disposable a(hu5<? super T> onNext) { return subscribe(onNext); }
    public Disposable a(hu5<? super T> onNext, hu5<? super Throwable> onError) { return subscribe(onNext, onError); }
    public Disposable a(hu5<? super T> onNext, hu5<? super Throwable> onError, Action onComplete) { return subscribe(onNext, onError, onComplete); }

    /** An item with the time it came (io.reactivex.schedulers.Timed as the app reads it). */
    public static class Timed<T> {
        public final T a;
        public final long b;

        public Timed(T a, long b) {
            this.a = a;
            this.b = b;
        }
    }
}
