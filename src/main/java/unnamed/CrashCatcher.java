package unnamed;

/**
 * Catches uncaught exceptions of every thread and hands them to the dispatcher instead of letting
 * the process die.
 */
public class CrashCatcher implements Toggleable {
    public final CrashHandlerWrapper dispatcher;
    public Thread.UncaughtExceptionHandler previous;
    public boolean installed;

    public CrashCatcher(CrashHandlerWrapper dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public boolean isActive() {
        return installed;
    }

    @Override
    public void install() {
        if (installed) {
            return;
        }
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> dispatcher.uncaughtException(thread, error, false));
        installed = true;
    }
}
