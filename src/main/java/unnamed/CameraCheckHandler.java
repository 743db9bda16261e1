package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cydenex.mCamView2.WifiEasyEasySetupCustom;

/**
 * Ends the wait for the camera just added by Wi-Fi easy setup. 0: the camera answered with the
 * capability bit, the setup is done (the camera goes back to the caller); 1: it answered but
 * without the bit, the setup ends as well; 2: it never answered, the unable-to-connect page is shown.
 */
public class CameraCheckHandler extends Handler {
    public final WifiEasyEasySetupCustom activity;

    public CameraCheckHandler(WifiEasyEasySetupCustom activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.running = false;
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (msg.what == 2) {
            activity.pager.setCurrentItem(5);
        } else {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("CameraData", activity.cameraData));
            activity.finish();
        }
    }
}
