/*
 * Callbacks for reported errors, uncaught thread failures and completion.
 */
package unnamed;

public interface CrashHandler {
    void onComplete();

    void handleUncaught(Thread thread, Throwable exception, boolean bool);

    void reportError(Throwable exception);
}
