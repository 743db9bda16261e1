/*
 * A dialog click that finishes the activity owning the task's progress dialog, and does nothing
 * when that dialog has no owner activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import com.cydenex.mCamView2.MobileSettings;

/**
 * OK on the failed-read dialog: closes the settings screen.
 */
public class GetMobileSettingsErrorListener implements DialogInterface.OnClickListener {
    public final MobileSettings.GetMobileSettingsTask owner;

    public GetMobileSettingsErrorListener(MobileSettings.GetMobileSettingsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = owner.progressDialog.getOwnerActivity();
        // getOwnerActivity may return null, so the check avoids a NullPointerException.
        if (activity != null) activity.finish();
    }
}
