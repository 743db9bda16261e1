/*
 * Forwards each handleEvent call to the listener given at construction, wrapping the delegate in a
 * new Result first.
 */
package unnamed;

import android.os.RemoteException;

public final class CallbackStub extends ResultCallbackStub {
    public final ResultListener callback;

    public CallbackStub(ResultListener resultListener) {
        this.callback = resultListener;
    }

    @Override
    public final void handleEvent(ResultDelegate delegate) throws RemoteException {
        this.callback.onResult(new Result(delegate));
    }
}
