package unnamed;

import com.cydenex.mCamView2.LiveVideoActivity;

/**
 * The live view's callback on the patrol presets of its camera.
 */
public class PresetSelectListener implements PatrolNameController.Listener {
    public final LiveVideoActivity activity;

    public PresetSelectListener(LiveVideoActivity activity) {
        this.activity = activity;
    }
}
