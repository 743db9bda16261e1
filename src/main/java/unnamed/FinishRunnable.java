package unnamed;

import com.cydenex.mCamView2.OtherSettingsscheduleSpeakerAlarm;

/**
 * Ends the test play of the alarm: dismisses the task's dialog.
 */
public class FinishRunnable implements Runnable {
    public final OtherSettingsscheduleSpeakerAlarm.TestAlarmTask owner;

    public FinishRunnable(OtherSettingsscheduleSpeakerAlarm.TestAlarmTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
    }
}
