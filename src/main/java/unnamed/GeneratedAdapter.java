package unnamed;

/**
 * Calls an observer's {@link OnLifecycleEvent} methods for an event; one is written per observer
 * class, named after it with the suffix "_LifecycleAdapter".
 */
public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
