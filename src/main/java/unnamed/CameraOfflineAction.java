package unnamed;

import com.cydenex.mCamView2.NewHomeListPage;

/**
 * Closes the page's waiting state once the camera-offline alert is confirmed.
 */
public class CameraOfflineAction implements Runnable {
    public final NewHomeListPage page;

    public CameraOfflineAction(NewHomeListPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.dismissProgressDialog();
        if (page.loadingAnimator != null) {
            page.loadingAnimator.cancel();
        }
    }
}
