package unnamed;

import android.app.Activity;
import com.cydenex.mCamView2.OtherSettingsnetworkWifiScanInfo;

/**
 * Closes the Wi-Fi settings screen after a successful save: dismisses the task's dialog and finishes.
 */
public class WifiSettingsSuccessRunnable implements Runnable {
    public final OtherSettingsnetworkWifiScanInfo.SendWifiSettingsTask owner;

    public WifiSettingsSuccessRunnable(OtherSettingsnetworkWifiScanInfo.SendWifiSettingsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) owner.progressDialog.dismiss();
        Activity activity = owner.progressDialog.getOwnerActivity();
        if (activity != null) activity.finish();
    }
}
