/*
 * When run, hands the stored ResponseFrame to the callback, which must be a ResponseFrameHandler
 * because of the cast.
 */
package unnamed;

public final class CallbackRunnable3 implements Runnable {
	private final ResultCallback callback;

	private final ResponseFrame result;

	public CallbackRunnable3(ResultCallback callback, ResponseFrame result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public final void run() {
		((ResponseFrameHandler) callback).onResponse(result);
	}
}
