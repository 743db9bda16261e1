package unnamed;

/**
 * A deferred-lifecycle host: its lifecycle calls go to the delegate once that exists.
 */
public class LifecycleManager {
    public LifecycleEvent delegate;

    /**
     * One lifecycle call, with the lifecycle state it belongs to.
     */
    public interface LifecycleListener {
        int getState();

        void onEvent(LifecycleEvent delegate);
    }
}
