/*
 * Disposable base class whose cleanup, doDispose, runs once and always on the Android main thread.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class MainThreadDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public abstract void doDispose();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call through, even when calls race from
        // several threads.
        if (disposed.compareAndSet(false, true)) {
            // On the main thread the cleanup runs at once. Otherwise it is posted, so isDisposed
            // is already true before doDispose has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doDispose();
            } else {
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        doDispose();
                    }
                });
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}
