package unnamed;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

/**
 * Runs a second after the SD card player screen opens: sends the camera the command that starts
 * playback of the chosen file.
 */
public class InitRunnable implements Runnable {
    public final SdCardPlayVideoActivitydb activity;

    public InitRunnable(SdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new SendStartTask().execute(activity.cameraInfo);
    }
}
