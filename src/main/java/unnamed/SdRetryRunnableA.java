package unnamed;

import com.cydenex.mCamView2.SdCardInfoList;

/**
 * Asks for the playback list once the SD card reports itself ready (status 2 with free space).
 */
public class SdRetryRunnableA implements Runnable {
    public final SdCardInfoList activity;

    public SdRetryRunnableA(SdCardInfoList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new PlaybackRequestTask().execute(activity.selectedCamera.camId);
    }
}
