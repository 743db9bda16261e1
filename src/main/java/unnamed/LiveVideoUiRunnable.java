/*
 * Binds one LiveVideoActivityZ so its static updateUi call can be handed anywhere a Runnable is
 * expected.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivityZ;

public class LiveVideoUiRunnable implements Runnable {
   public final com.cydenex.mCamView2.LiveVideoActivityZ activity;

   public LiveVideoUiRunnable(LiveVideoActivityZ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      LiveVideoActivityZ.updateUi(this.activity);
   }
}
