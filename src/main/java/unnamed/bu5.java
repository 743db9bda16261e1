package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 2's CompositeDisposable under its shrunk name: b(d) adds, b() counts, a() clears, b tells
 * it was disposed.
 */
public class bu5 implements Disposable {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public volatile boolean b;

    public boolean b(Disposable disposable) { return disposables.add(disposable); }
    public int b() { return disposables.size(); }
    public void a() { disposables.clear(); }
    @Override public void dispose() { b = true; disposables.dispose(); }
    @Override public boolean isDisposed() { return b; }
}
