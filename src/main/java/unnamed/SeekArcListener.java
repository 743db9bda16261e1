/*
 * Keeps a text label in step with a SeekArc on the room settings page. Each time the arc moves,
 * its position is converted to a temperature.
 */
package unnamed;

import android.widget.TextView;

import com.cydenex.mCamView2.ZwaveRoomSettingsPage;
import com.triggertrap.seekarc.SeekArc;

public class SeekArcListener implements SeekArc.OnSeekArcChangeListener {
    public final ZwaveRoomSettingsPage page;
    public final TextView progressText;

    public SeekArcListener(ZwaveRoomSettingsPage page, TextView progressText) {
        this.page = page;
        this.progressText = progressText;
    }

    /**
     * Nothing is needed when a touch starts or stops, because the label already follows every
     * change.
     */
    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
    }

    /**
     * The value comes from seekArc.getProgress(), not from the progress argument. fromUser is
     * ignored, so changes made in code update the label too.
     */
    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        // The label shows the temperature the arc position stands for, in the camera's scale
        // (0 means °F).
        int temperature = ZwaveRoomSettingsPage.convertValueFor(page, seekArc.getProgress());
        progressText.setText(temperature + (page.camera.temperature_scale_is_Celsius == 0 ? "\u00b0F" : "\u00b0C"));
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
    }
}
