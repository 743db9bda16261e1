package unnamed;

import com.cydenex.mCamView2.NewHomeListPage;

/**
 * Sends the push registration again for each camera of the pending list.
 */
public class PushResendAction implements Runnable {
    public final NewHomeListPage page;
    public final PendingPushCameras pending;

    public PushResendAction(NewHomeListPage page, PendingPushCameras pending) {
        this.page = page;
        this.pending = pending;
    }

    @Override
    public void run() {
        for (CameraData camera : pending.cameras) {
            new PushSettingUpdater().execute(camera);
        }
    }
}
