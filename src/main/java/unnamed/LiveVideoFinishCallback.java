/*
 * Answers the live video error dialog: confirming stores the entry as the current camera's
 * password, and either answer closes the activity.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class LiveVideoFinishCallback implements ErrorDialog.ErrorListener {
    public final LiveVideoActivityZ.DialogHandler handler;

    public LiveVideoFinishCallback(LiveVideoActivityZ.DialogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(String s) {
        // The typed text goes through its bytes and Base64Util before the view model stores it
        // under the current camera's id.
        this.handler.outerActivity.viewModel.updatePassword(this.handler.outerActivity.currentCamera.camId, Base64Util.bytesToString(s.getBytes()));
        this.handler.outerActivity.finish();
    }

    @Override
    public void onCancel() {
        this.handler.outerActivity.finish();
    }
}
