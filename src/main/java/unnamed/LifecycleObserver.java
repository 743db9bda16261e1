package unnamed;

/**
 * Marks a class whose {@link OnLifecycleEvent} methods follow a {@link Lifecycle}.
 */
public interface LifecycleObserver {
}
