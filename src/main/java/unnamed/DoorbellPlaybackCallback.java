/*
 * Shows the playback fragment in the doorbell calendar screen once the playback task succeeds,
 * passing the stored arguments along.
 */
package unnamed;

import android.os.Bundle;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellPlaybackZ;

public class DoorbellPlaybackCallback implements PlaybackVttTask.PlaybackVttCallback {
    public final Bundle arguments;
    public final CalendarDoorBellPlaybackZ activity;

    public DoorbellPlaybackCallback(CalendarDoorBellPlaybackZ activity, Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
    }

    @Override
    public void onSuccess(String response) {
        // The check for a fragment tagged with the class name keeps a repeated success callback
        // from adding a second fragment to the frame; the response text is not used.
        if (this.activity.getFragmentManager().findFragmentByTag(PlaybackFragment.class.getName()) == null) {
            PlaybackFragment fragment = new PlaybackFragment();
            fragment.setArguments(this.arguments);
            this.activity.fragment = fragment;
            this.activity.getFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame, this.activity.fragment, PlaybackFragment.class.getName()).commit();
        }
    }

    @Override
    public void onFailure2(Exception e) {
    }
}
