/*
 * Runnable that shows the alarm-off icon in the thumb9 view of a MultiChannelLiveVideo through
 * ViewHelper.setMultiChannelImage.
 */
package unnamed;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.MultiChannelLiveVideo;

public class ShowAlarmOffTask implements Runnable {
    public final MultiChannelLiveVideo video;

    public ShowAlarmOffTask(MultiChannelLiveVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        ViewHelper.setMultiChannelImage(this.video, R.drawable.icon_alarm_off, this.video.thumb9);
    }
}
