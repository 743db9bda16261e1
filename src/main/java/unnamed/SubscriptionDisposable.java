/*
 * Adapts a call to RxJava's Disposable: dispose cancels its delegate, and isDisposed reports
 * whether it is canceled.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public final class SubscriptionDisposable implements Disposable {
    public final Marker2 source;

    public SubscriptionDisposable(Marker2 source, Object token) {
        // source must be a RealCall, or both methods throw ClassCastException.
        this.source = source;
    }

    @Override
    public void dispose() {
        ((RealCall) this.source).delegate.cancel();
    }

    @Override
    public boolean isDisposed() {
        return ((RealCall) this.source).isCanceled();
    }
}
