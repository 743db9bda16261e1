package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prolink2u.mLiveView.R;

/**
 * NewCameraMainPage's SD playback tab: picks where the camera's recordings are read from
 * (storageType 0 SD card, 1 NAS, as playback_status elsewhere) and opens that source's calendar,
 * CalendarPlaybackFragment, in the same place; its back button returns here.
 */
public class PlaybackStatus extends Fragment {
    public static int storageType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playback_status, container, false);
        view.findViewById(R.id.sd_card_button).setOnClickListener(v -> openCalendar(container, 0));
        view.findViewById(R.id.nas_button).setOnClickListener(v -> openCalendar(container, 1));
        return view;
    }

    public void openCalendar(ViewGroup container, int type) {
        storageType = type;
        getFragmentManager().beginTransaction()
                .replace(container.getId(), new CalendarPlaybackFragment())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
