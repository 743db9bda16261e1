/*
 * A countdown that does nothing on each tick and, when it runs out, finishes the activity held by
 * its PlaybackFinishHandler owner.
 */
package unnamed;

import android.os.CountDownTimer;

public class FinishTimer extends CountDownTimer {
    public final PlaybackFinishHandler owner;

    public FinishTimer(PlaybackFinishHandler owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.activity.finish();
    }

}
