/*
 * RxJava operator that wraps each subscriber in a FilterObserver, which forwards only the items
 * that pass the predicate. In normal mode onNext tests each item. In fused mode the downstream
 * pulls items through poll, which skips rejected ones, so the predicate runs there instead.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.observers.BasicFuseableObserver;

/**
 * Filters out values that make a predicate return false.
 */
public final class ObservableFilter<T> extends AbstractObservableWithUpstream<T, T> {
    public final Predicate<? super T> predicate;

    public ObservableFilter(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        ((Observable<T>) source).subscribe(new FilterObserver<T>(t, predicate));
    }

    public static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        public final Predicate<? super T> predicate;

        public FilterObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T t) {
            // Once fusion is set up, onNext only signals that items are ready; the downstream then
            // calls poll, which applies the predicate, so null is passed instead of the value.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            boolean b;

            // A throwing predicate disposes the upstream and ends the stream with that error,
            // while throwIfFatal rethrows fatal errors at once.
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            if (b) {
                downstream.onNext(t);
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Fusion is granted only when the upstream allows it and no thread boundary is
            // requested, so the predicate never moves to another thread.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            // Loops past rejected items; a null from the queue means it is empty and is returned
            // as is.
            for (;;) {
                T v = qd.poll();

                if (v == null || predicate.test(v)) {
                    return v;
                }
            }
        }
    }
}
