/*
 * Dialog click handler that opens the group-name dialog for the camera-list integration page it
 * was built with, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.cydenex.mCamView2.NewCameraListIntegrationPage;

/**
 * Implement what to do after click on an button
 */

public class CameraListClickListener implements DialogInterface.OnClickListener {
    /**
     * The page handed to the static showGroupNameDialog on every click.
     */
    public final NewCameraListIntegrationPage page;

    public CameraListClickListener(NewCameraListIntegrationPage page) {
        this.page = page;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        NewCameraListIntegrationPage.showGroupNameDialog(page);
    }
}
