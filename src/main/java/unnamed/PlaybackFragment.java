package unnamed;

import android.app.Fragment;

/**
 * The playback fragment the doorbell list screens look up by its class name on back press and
 * remove when it is shown.
 */
public class PlaybackFragment extends Fragment {
}
