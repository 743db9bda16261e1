/*
 * Feeds lifecycle callbacks to a LifecycleRegistry as events posted on a Handler. Every callback
 * goes through dispatch, which keeps at most one queued task in pendingTask.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;

/**
 * Dispatches lifecycle events to a {@link LifecycleRegistry} by posting them to the front of the
 * handler's queue. A still pending event is run before the next one is queued.
 */
public class LifecycleEventDispatcher {
    public final LifecycleRegistry registry;
    public final Handler handler;
    public DispatchTask pendingTask;

    public LifecycleEventDispatcher(@NonNull LifecycleOwner provider) {
        registry = new LifecycleRegistry(provider);
        // Handler() binds to the Looper of the thread that runs the constructor, so that thread
        // must have one.
        handler = new Handler();
    }

    public void onCreate() {
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void restart() {
        dispatch(Lifecycle.Event.ON_START);
    }

    public void stopAndDestroy() {
        dispatch(Lifecycle.Event.ON_STOP);
        // Calling dispatch a second time runs ON_STOP at once, which leaves only ON_DESTROY
        // queued.
        dispatch(Lifecycle.Event.ON_DESTROY);
    }

    public final void dispatch(Lifecycle.Event event) {
        if (pendingTask != null) {
            pendingTask.run();
        }
        pendingTask = new DispatchTask(registry, event);
        handler.postAtFrontOfQueue(pendingTask);
    }

    public static class DispatchTask implements Runnable {
        public final LifecycleRegistry registry;
        public final Lifecycle.Event event;
        public boolean done = false;

        public DispatchTask(@NonNull LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            // The done flag stops the queued copy from handling the event a second time after
            // dispatch has already run it directly.
            if (done) {
                return;
            }
            registry.handleLifecycleEvent(event);
            done = true;
        }
    }
}
