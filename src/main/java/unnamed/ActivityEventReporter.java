/*
 * Keeps one reporter per activity in a WeakHashMap, so an entry goes once its activity is
 * collected. get is synchronized so concurrent callers share one instance, and processListener
 * stays null until assigned.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per activity: passes the activity's lifecycle on to the process lifecycle's listener.
 */
public class ActivityEventReporter {
    public interface InitListener {
    }

    private static final Map<Activity, ActivityEventReporter> reporters = new WeakHashMap<>();
    public InitListener processListener;

    public static synchronized ActivityEventReporter get(Activity activity) {
        ActivityEventReporter reporter = reporters.get(activity);
        if (reporter == null) {
            reporter = new ActivityEventReporter();
            reporters.put(activity, reporter);
        }
        return reporter;
    }
}
