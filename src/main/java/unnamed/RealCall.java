package unnamed;

import okhttp3.Call;

/**
 * A call of the app's HTTP layer over an OkHttp call (delegate): canceling it cancels the
 * OkHttp call.
 */
public class RealCall implements Marker2 {
    public final Call delegate;

    public RealCall(Call delegate) {
        this.delegate = delegate;
    }

    public boolean isCanceled() {
        return delegate.isCanceled();
    }
}
