/*
 * Passes the activity from each created, started and resumed lifecycle callback to the tracker's
 * updateActivity. The tracker therefore hears of an activity at each of those stages; other
 * callbacks are left to the ActivityLifecycleAdapter base class.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleForwarder extends ActivityLifecycleAdapter {

    public final ActivityTracker target;

    public ActivityLifecycleForwarder(final ActivityTracker target) {
        this.target = target;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        this.target.updateActivity(activity);
    }

    @Override
    public void onActivityStarted(final Activity activity) {
        this.target.updateActivity(activity);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        this.target.updateActivity(activity);
    }
}
