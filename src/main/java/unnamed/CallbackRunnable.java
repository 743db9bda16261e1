/*
 * Pairs a callback with a ResetTimeResponse so that the delivery can run later, on whatever thread
 * executes this Runnable.
 */
package unnamed;

public final class CallbackRunnable implements Runnable
{
	private final ZwaveConfigLoader.ConfigCallback callback;
	private final ResetTimeResponse result;

	public CallbackRunnable(ZwaveConfigLoader.ConfigCallback callback, ResetTimeResponse result)
	{
		this.callback = callback;
		this.result = result;
	}

	/**
	 * The callback is cast to TaskExecutor2, so any other ConfigCallback implementation throws
	 * ClassCastException here.
	 */
	@Override
	public final void run()
	{
		ZwaveConfigLoader.ConfigCallback configCallback = callback;
		ResetTimeResponse resetResult = this.result;
		((TaskExecutor2) configCallback).onResult(resetResult);
	}
}
