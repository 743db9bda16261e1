/*
 * Runnable that, when run, passes its MultiChannelLiveVideo to the static restartStream helper to
 * restart that video's stream.
 */
package unnamed;

import com.cydenex.mCamView2.MultiChannelLiveVideo;

public class LiveVideoRefreshTask implements Runnable
{

    public final MultiChannelLiveVideo video;

    public LiveVideoRefreshTask(MultiChannelLiveVideo parent)
    {
        video = parent;
    }
    
    @Override
    public void run()
    {
        MultiChannelLiveVideo.restartStream(video);
    }

}
