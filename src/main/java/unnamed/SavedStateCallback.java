/*
 * Listener that forwards an activity-created event to the owner's delegate, together with the
 * saved and persistent bundles captured when it was built.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class SavedStateCallback implements LifecycleManager.LifecycleListener {
    public final LifecycleManager owner;
    public final Activity activity;
    public final Bundle savedState;
    public final Bundle persistentState;

    @Override
    public final void onEvent(LifecycleEvent proposedEvent) {
        // The proposed event is ignored; the call uses only the fields set in the constructor.
        this.owner.delegate.onActivityCreated(this.activity, this.savedState, this.persistentState);
    }

    @Override
    public final int getState() {
        // Reports state 0 whatever happens.
        return 0;
    }

    public SavedStateCallback(
        LifecycleManager owner, Activity activity, Bundle savedState, Bundle persistentState) {
        this.owner = owner;
        this.activity = activity;
        this.savedState = savedState;
        this.persistentState = persistentState;
    }
}
