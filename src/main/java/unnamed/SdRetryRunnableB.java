package unnamed;

import com.cydenex.mCamView2.SdCardInfoList;

/**
 * Asks the SD card status again while the card reports that it is being prepared (status 1).
 */
public class SdRetryRunnableB implements Runnable {
    public final SdCardInfoList activity;

    public SdRetryRunnableB(SdCardInfoList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new SdStatusTask().execute(activity.selectedCamera.camId);
    }
}
