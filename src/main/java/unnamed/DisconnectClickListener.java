package unnamed;

import android.view.View;

import com.cydenex.mCamView2.LocalPlayVideoActivity;
import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

/**
 * The disconnect button of the local and SD card players: the SD card player first tells the camera
 * to stop sending the recording; both then close.
 */
public class DisconnectClickListener implements View.OnClickListener {
    public final LocalPlayVideoActivity localActivity;
    public final SdCardPlayVideoActivitydb sdActivity;

    public DisconnectClickListener(LocalPlayVideoActivity activity) {
        this.localActivity = activity;
        this.sdActivity = null;
    }

    public DisconnectClickListener(SdCardPlayVideoActivitydb activity) {
        this.localActivity = null;
        this.sdActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (localActivity != null) {
            localActivity.finish();
            return;
        }
        SdCardPlayVideoActivitydb.callStopRemotePlayback(sdActivity);
        sdActivity.sendCloseCommand();
        sdActivity.sendStopCommand();
        sdActivity.finish();
    }
}
