/*
 * Keeps a reference to a LiveVideoActivity as a PatrolNameController.Listener.
 */
package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

public class LiveVideoCallback implements PatrolNameController.Listener {
    public final LiveVideoActivity activity;

    public LiveVideoCallback(LiveVideoActivity liveVideoActivity) {
        this.activity = liveVideoActivity;
    }
}
