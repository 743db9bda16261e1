/*
 * Wraps each incoming ResultDelegate in a new Result and hands it to the listener given at
 * construction.
 */
package unnamed;

import android.os.RemoteException;

public final class CameraCallbackStub extends BaseCallbackStub {
	public final ResultListener callback;

	public CameraCallbackStub(ResultListener callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void dispatchResult(ResultDelegate cameraResult) throws RemoteException {
		callback.onResult(new Result(cameraResult));
	}
}
