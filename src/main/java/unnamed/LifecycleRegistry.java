/*
 * Tracks one owner's lifecycle state and passes each event to adapter objects built by reflection,
 * one per added observer. addObserver needs a class named after the observer's class plus
 * _LifecycleAdapter. handleLifecycleEvent first moves the state, then calls every adapter in the
 * order the observers were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of one owner: keeps its state and hands each event to the observers' generated
 * adapters.
 */
public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public final List<GeneratedAdapter> adapters = new ArrayList<>();
    public State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        try {
            Class<?> adapter = Class.forName(observer.getClass().getName() + "_LifecycleAdapter");
            // Uses the first public constructor and hands it the observer; adding one observer
            // twice adds two adapters, so that observer gets each event twice.
            adapters.add((GeneratedAdapter) adapter.getConstructors()[0].newInstance(observer));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no lifecycle adapter for " + observer.getClass(), e);
        }
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                state = State.STARTED;
                break;
            case ON_RESUME:
                state = State.RESUMED;
                break;
            case ON_DESTROY:
                state = State.DESTROYED;
                break;
            // ON_ANY, or any other event not listed, leaves the state as it was but still goes to
            // the adapters.
            default:
                break;
        }
        // The state is set before any adapter runs, so an observer reading it sees the new state.
        for (GeneratedAdapter adapter : adapters) {
            MethodCallsLogger logger = new MethodCallsLogger();
            adapter.callMethods(owner, event, false, logger);
            adapter.callMethods(owner, event, true, logger);
        }
    }
}
