package unnamed;

import android.app.Activity;

/**
 * Ends a playback screen: the activity a FinishTimer finishes when its countdown runs out.
 */
public class PlaybackFinishHandler {
    public final Activity activity;

    public PlaybackFinishHandler(Activity activity) {
        this.activity = activity;
    }
}
