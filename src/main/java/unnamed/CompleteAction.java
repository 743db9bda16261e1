package unnamed;

import io.reactivex.functions.Action;

/**
 * The completion handler for a stream whose end needs nothing done.
 */
public enum CompleteAction implements Action {
    INSTANCE;

    @Override
    public void run() {
    }
}
