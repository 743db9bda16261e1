/*
 * Relays player events to the activity: completion calls its static callOnStopped, and a play
 * request clicks its disconnect button.
 */
package unnamed;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

public class SdCardPlayCallback implements PlayerController.Callback {
    @Override
    public void onCompleted() {
        SdCardPlayVideoActivitydb.callOnStopped(this.activity);
    }

    @Override
    public void onPlayRequested() {
        this.activity.disconnectButton.performClick();
    }

    public SdCardPlayCallback(SdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    public final SdCardPlayVideoActivitydb activity;
}
