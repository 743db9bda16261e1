package unnamed;

import com.cydenex.mCamView2.OtherSettingsscheduleSD;

/**
 * After a format, once the card had time to come back: hides the format dialog and reloads the SD card's state.
 */
public class DelayedRunnable implements Runnable {
    public final OtherSettingsscheduleSD.FormatSdCardTask owner;

    public DelayedRunnable(OtherSettingsscheduleSD.FormatSdCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OtherSettingsscheduleSD activity = (OtherSettingsscheduleSD) owner.progressDialog.getOwnerActivity();
        activity.formatgDlg.dismiss();
        activity.new LoadGetSdCardTask().execute(activity.camera.camId);
    }
}
