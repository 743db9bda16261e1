/*
 * Emits the view on each click as an RxJava Observable. Subscribing on the main thread installs a
 * ClickListener on the view and gives it to the observer as its Disposable; disposing it removes
 * the view's click listener. Subscribing from any other thread ends the observer with an
 * IllegalStateException instead.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

public final class ViewClickObservable extends Observable<Object> {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // clicks may only be observed from the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Observers expect onSubscribe before any other signal, so an empty disposable comes
            // first.
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName()));
            return;
        }
        final ViewClickObservable.ClickListener listener = new ViewClickObservable.ClickListener(this.view, observer);
        observer.onSubscribe(listener);
        // A view holds one click listener, so this replaces any earlier subscriber's listener.
        this.view.setOnClickListener(listener);
    }

    public static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
        public final View view;
        public final Observer<? super Object> observer;

        public ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where views may be touched.
            this.view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Clicks after disposal are dropped. Each click emits the clicked view.
            if (!this.isDisposed()) {
                this.observer.onNext(view);
            }
        }
    }
}
