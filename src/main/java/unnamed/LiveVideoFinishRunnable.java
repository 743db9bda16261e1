/*
 * Finishes the given LiveVideoActivityZ when run, so closing it can be posted to whichever thread
 * or handler runs this Runnable.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class LiveVideoFinishRunnable implements Runnable {
    public final LiveVideoActivityZ activity;

    public LiveVideoFinishRunnable(LiveVideoActivityZ liveVideoActivityZ) {
        this.activity = liveVideoActivityZ;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
