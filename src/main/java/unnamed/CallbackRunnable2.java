/*
 * Adapts a callback to Runnable: run casts it to HostCallback and calls invoke.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    private final CallbackHost.Callback callback;

    @Override
    public final void run() {
        ((HostCallback) this.callback).invoke();
    }

    public CallbackRunnable2(CallbackHost.Callback callback) {
        this.callback = callback;
    }
}
