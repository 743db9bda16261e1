package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

/**
 * Finishes the activity when run, so the close can be posted or delayed.
 */
public class FinishRunnable2 implements Runnable {
    public final LiveVideoActivityZ activity;

    public FinishRunnable2(LiveVideoActivityZ liveVideoActivityZ) {
        this.activity = liveVideoActivityZ;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
