/*
 * Dialog button handler that refreshes the activity's camera, sets its closing flags, dismisses
 * the dialog, and finishes the activity with result code 0 and the camera info as an extra.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cydenex.mCamView2.LiveVideoActivityForRoomCamera;

public class ConfirmExitClickListener implements DialogBuilder.ButtonClickListener {
    public final LiveVideoActivityForRoomCamera.CameraIconLoader loader;

    public ConfirmExitClickListener(LiveVideoActivityForRoomCamera.CameraIconLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.loader.activity.refreshCamera();
        this.loader.activity.closeOnResult = true;
        this.loader.activity.closing2 = true;
        dialogInterface.dismiss();
        this.loader.activity.resultCode = 0;
        this.loader.activity.exitFlag = false;
        this.loader.activity.isActive2 = false;
        this.loader.activity.resultBundle = new Bundle();
        this.loader.activity.resultIntent = new Intent();
        // The camera info must go into the bundle before putExtras, which copies the bundle's
        // entries into the intent, so later additions to the bundle would not reach the result.
        this.loader.activity.resultBundle.putSerializable("zwave_control_Camera", this.loader.activity.cameraInfo2);
        this.loader.activity.resultIntent.putExtras(this.loader.activity.resultBundle);
        this.loader.activity.setResult(this.loader.activity.resultCode, this.loader.activity.resultIntent);
        this.loader.activity.finish();
    }
}
