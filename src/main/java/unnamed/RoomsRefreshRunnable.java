/*
 * Runnable that runs LiveVideoActivityZ.refresh on the activity captured at construction.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class RoomsRefreshRunnable implements Runnable {
   public final LiveVideoActivityZ activity;

   public RoomsRefreshRunnable(LiveVideoActivityZ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      LiveVideoActivityZ.refresh(this.activity);
   }
}
