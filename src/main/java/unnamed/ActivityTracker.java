package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity last created, started or resumed, without keeping it alive.
 */
public class ActivityTracker {
    public WeakReference<Activity> current = new WeakReference<>(null);

    public void updateActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
