package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.prolink2u.mLiveView.R;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackList;

/**
 * Once the chosen recording's icon is read, shows the playback fragment of the doorbell day list
 * with the recording's data (and the icon, under "icon").
 */
public class PlaybackItemListener implements SdIconLoader.Listener {
    public final DoorBellPlaybackList activity;
    public final Bundle bundle;

    public PlaybackItemListener(DoorBellPlaybackList activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onIconLoaded(Bitmap icon) {
        bundle.putParcelable("icon", icon);
        activity.runOnUiThread(() -> {
            if (activity.getFragmentManager().findFragmentByTag(PlaybackFragment.class.getName()) == null) {
                activity.fragment = new PlaybackFragment();
                activity.fragment.setArguments(bundle);
                activity.getFragmentManager().beginTransaction()
                        .add(R.id.doorbellPlaybackFrame, activity.fragment, PlaybackFragment.class.getName())
                        .commit();
            }
        });
    }
}
