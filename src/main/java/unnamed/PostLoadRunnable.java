package unnamed;

import com.cydenex.mCamView2.OtherSettingsnetwork;

/**
 * After Wi-Fi was switched on and the networks were read back: sends the Wi-Fi settings to the camera.
 */
public class PostLoadRunnable implements Runnable {
    public final OtherSettingsnetwork.ScanWifiTask owner;

    public PostLoadRunnable(OtherSettingsnetwork.ScanWifiTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OtherSettingsnetwork activity = (OtherSettingsnetwork) owner.progressDialog.getOwnerActivity();
        activity.new SaveWifiSettingsTask().execute(activity.camInfo.camId);
    }
}
