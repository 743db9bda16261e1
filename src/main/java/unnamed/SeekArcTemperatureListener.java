/*
 * Shows the arc's progress as a temperature in a TextView while it changes. The value is converted
 * by scaleTemperatureOf and ends in °F when temperature_scale_is_Celsius is 0, otherwise in °C.
 * The touch start and stop callbacks do nothing.
 */
package unnamed;

import android.widget.TextView;

import com.cydenex.mCamView2.ZwaveSceneThenSeleteDeviceRoomCamera;
import com.triggertrap.seekarc.SeekArc;

public class SeekArcTemperatureListener implements SeekArc.OnSeekArcChangeListener {
    public SeekArcTemperatureListener(ZwaveSceneThenSeleteDeviceRoomCamera camera, TextView temperatureTextView) {
        this.camera = camera;
        this.temperatureTextView = temperatureTextView;
    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int i, boolean b) {

        // Reads the progress from the arc rather than from the i argument.
        int progressValue = ZwaveSceneThenSeleteDeviceRoomCamera.scaleTemperatureOf(camera, seekArc.getProgress());
        String unit = camera.settings.temperature_scale_is_Celsius == 0 ? "°F" : "°C";
        temperatureTextView.setText(String.valueOf(progressValue) + unit);
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {

    }
    public final ZwaveSceneThenSeleteDeviceRoomCamera camera;
    public final TextView temperatureTextView;

}
