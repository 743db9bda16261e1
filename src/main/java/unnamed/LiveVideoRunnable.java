/*
 * Holds a MultiChannelLiveVideo and restarts its stream when run, so the restart can be queued to
 * happen later.
 */
package unnamed;

import com.cydenex.mCamView2.MultiChannelLiveVideo;

public class LiveVideoRunnable implements Runnable {
    public final MultiChannelLiveVideo video;

    public LiveVideoRunnable(MultiChannelLiveVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        MultiChannelLiveVideo.restartStream(video);
    }
}
