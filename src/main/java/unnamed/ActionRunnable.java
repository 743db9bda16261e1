/*
 * Runs a stored callback as a Runnable by casting it to CallbackHandler and calling onResult.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    private final ZwaveConfigLoader.ResultCallback action;

    public ActionRunnable(ZwaveConfigLoader.ResultCallback action) {
        this.action = action;
    }

    @Override
    public final void run() {
        ((CallbackHandler) action).onResult();
    }
}
