/*
 * Finishes the playback activity on click, so the view it is attached to closes that screen.
 */
package unnamed;

import android.view.View;

import com.cydenex.mCamView2.SdCardPlayVideoActivitydb;

public class FinishOnClickListener implements View.OnClickListener {
    public final SdCardPlayVideoActivitydb activity;

    public FinishOnClickListener(SdCardPlayVideoActivitydb activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
