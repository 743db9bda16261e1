package unnamed;

import com.cydenex.mCamView2.SdCardInfoList;

/**
 * Asks for the playback list once the camera reports its cloud storage available (status 2 to 4).
 */
public class CloudRetryRunnable implements Runnable {
    public final SdCardInfoList activity;

    public CloudRetryRunnable(SdCardInfoList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new PlaybackRequestTask().execute(activity.selectedCamera.camId);
    }
}
