package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public abstract class Lifecycle {

    /**
     * Lifecycle events.
     */
    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY
    }

    /**
     * Lifecycle states, in ascending order.
     */
    public enum State {
        /**
         * Declaration order is the ranking that isAtLeast relies on, so a new state must be
         * inserted in its proper position.
         */
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;


        /**
         * Checks if the state is at least as high as {@code state}.
         *
         * @param state another state object
         * @return true if the state held by this object is the same or after {@code state}.
         */
        public boolean isAtLeast(@NonNull State state) {
            // Compares ordinals. RESUMED.isAtLeast(STARTED) is true, and
            // DESTROYED.isAtLeast(INITIALIZED) is false.
            return compareTo(state) >= 0;
        }


    }

    /**
     * Adds an observer to this lifecycle.
     *
     * @param observer The observer to notify.
     */
    @MainThread
    public abstract void addObserver(@NonNull LifecycleObserver observer);
}
