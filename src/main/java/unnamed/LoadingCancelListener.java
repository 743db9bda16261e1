package unnamed;

import android.content.DialogInterface;
import com.cydenex.mCamView2.WifiEasyEasySetupCustom;

/**
 * Stops waiting for the added camera when the user cancels the loading dialog.
 */
public class LoadingCancelListener implements DialogInterface.OnCancelListener {
    public final WifiEasyEasySetupCustom owner;

    public LoadingCancelListener(WifiEasyEasySetupCustom owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.scanAborted = true;
    }
}
