/*
 * Runnable that finishes the activity held by a LiveVideoActivity.AdminLoginTask; owner.activity
 * is read only when run, not when constructed.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

public class FinishActivityRunnable implements Runnable {

    public final LiveVideoActivity.AdminLoginTask owner;

    @Override
    public void run() {
        owner.activity.finish();
    }

    public FinishActivityRunnable(LiveVideoActivity.AdminLoginTask owner) {
        this.owner = owner;
    }
}
