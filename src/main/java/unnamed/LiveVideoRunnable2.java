package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

/**
 * When run, calls LiveVideoActivityZ.refresh on the held activity.
 */
public class LiveVideoRunnable2 implements Runnable {
   public final LiveVideoActivityZ activity;

   public LiveVideoRunnable2(LiveVideoActivityZ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      LiveVideoActivityZ.refresh(this.activity);
   }
}
