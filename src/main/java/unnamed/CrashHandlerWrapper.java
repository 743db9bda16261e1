/*
 * Forwards an uncaught exception to the current handler, doing nothing when none is set and
 * printing any error the handler throws.
 */
package unnamed;

public class CrashHandlerWrapper {
    public CrashHandler handler;

    public final void uncaughtException(Thread thread, Throwable error, boolean exit) {
        CrashHandler handler = this.handler;
        if (handler == null) {
            return;
        }
        try {
            handler.handleUncaught(thread, error, exit);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
