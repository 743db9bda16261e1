/*
 * Closes a playback activity after a fixed delay. The CountDownTimer runs for the given time,
 * ignores every tick, and calls finish on the held activity when the time is up.
 */
package unnamed;

import android.os.CountDownTimer;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

public class ActivityCloseTimer extends CountDownTimer {
    public final SdCardPlayVideoActivitydb activity;

    public ActivityCloseTimer(SdCardPlayVideoActivitydb activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.activity.finish();
    }
}
