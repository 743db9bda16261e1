package unnamed;

import android.app.Activity;

/**
 * Finishes the activity (posted with a delay, so a dialog still showing gets its time).
 */
public class FinishDelayed implements Runnable {
    public final Activity activity;

    public FinishDelayed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
