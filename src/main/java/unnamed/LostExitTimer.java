package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;

/**
 * Closes the playback screen shortly after its closing dialog was confirmed, once the stop
 * commands had a moment to go out.
 */
public class LostExitTimer extends CountDownTimer {
    public final Activity activity;

    public LostExitTimer(Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
