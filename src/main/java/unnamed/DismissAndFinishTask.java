/*
 * Runnable that dismisses the owning task's progress dialog and then calls finish on that task's
 * normalSettings, always in that order.
 */
package unnamed;

import com.cydenex.mCamView2.NormalSettings;

public class DismissAndFinishTask implements Runnable {
    public final NormalSettings.SetSettingsTask owner;

    public DismissAndFinishTask(NormalSettings.SetSettingsTask parent) {
        owner = parent;
    }

    @Override
    public void run() {
        this.owner.progressDialog.dismiss();
        this.owner.normalSettings.finish();
    }
}
