/*
 * Dismisses the progress dialog of the given Wi-Fi settings task. It then ends the dialog's owner
 * activity with RESULT_OK and an Intent carrying an empty extras bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydenex.mCamView2.OtherSettingsnetworkWifiScanInfo;

public class WifiScanCloseRunnable implements Runnable {

    public final OtherSettingsnetworkWifiScanInfo.SendWifiSettingsTask holder;

    public WifiScanCloseRunnable(OtherSettingsnetworkWifiScanInfo.SendWifiSettingsTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressDialog.dismiss();

        Bundle bundle = new Bundle();
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        // The task's loading dialog was made with its activity, which owns it.
        Activity activity = holder.progressDialog.getOwnerActivity();
        // The result has to be set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, mIntent);
        activity.finish();
    }
}
