/*
 * Shows the seek arc's current value as a temperature label with a unit suffix as the user moves
 * it.
 */
package unnamed;

import android.widget.TextView;

import com.cydenex.mCamView2.LiveVideoActivityZ;
import com.triggertrap.seekarc.SeekArc;

public class TemperatureSeekListener implements SeekArc.OnSeekArcChangeListener {
    public final TextView label;
    public final LiveVideoActivityZ activity;
    public TemperatureSeekListener(LiveVideoActivityZ activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
    }
    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        String ext;
        // Reads the arc's progress rather than the progress argument, and converts it through the
        // activity.
        int scaledProgress = LiveVideoActivityZ.scaleValueOf(this.activity, seekArc.getProgress());
        // A setting of 0 means Fahrenheit and any other value means Celsius; a scaled value of 25
        // with Celsius shows 25°C.
        ext = this.activity.settings.temperature_scale_is_Celsius == 0 ? "°F" : "°C";
        this.label.setText(String.valueOf(scaledProgress) + ext);
    }
    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {
    }

}
