package unnamed;

import com.cydenex.mCamView2.NewHomeListPage;

import java.util.ArrayList;

/**
 * The page's cameras whose push registration has still to be sent again (push_resend_status 1,
 * set when a registration request timed out).
 */
public class PendingPushCameras {
    public final ArrayList<CameraData> cameras = new ArrayList<>();
    public final int count;

    public PendingPushCameras(NewHomeListPage page) {
        for (CameraData camera : page.appState.camDataArrayList) {
            if (camera.push_resend_status == 1) {
                cameras.add(camera);
            }
        }
        count = cameras.size();
    }
}
