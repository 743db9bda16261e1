/*
 * Each click toggles deviceInfo.temperature_scale_is_Celsius between 1 and 0 and swaps the sign's
 * picture to match. When the field holds a number it is also converted, and the activity's
 * celsiusTemp and fahrenheitTemp hold both readings as a pair, so toggling back without editing
 * shows the earlier figure again.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenex.mCamView2.ZwaveSceneIfSeleteDeviceRoomCamera;
import com.prolink2u.mLiveView.R;

/**
 * The C/F sign of the sensor dialog: switches the gateway's temperature scale and converts the
 * typed value, as the room sensor dialog's own sign does.
 */
public class TemperatureClickListener implements View.OnClickListener {
    public ZwaveSceneIfSeleteDeviceRoomCamera activity;
    public EditText edit;
    public TextView scaleView;

    public TemperatureClickListener(ZwaveSceneIfSeleteDeviceRoomCamera activity, EditText edit, TextView scaleView) {
        this.activity = activity;
        this.edit = edit;
        this.scaleView = scaleView;
    }

    @Override
    public void onClick(View v) {
        String tempStr = edit.getText().toString();
        if (tempStr.length() > 0) {
            // Double.parseDouble throws NumberFormatException on text that is not a number, such
            // as a lone minus sign.
            double temp = Double.parseDouble(tempStr);
            if (1 == activity.deviceInfo.temperature_scale_is_Celsius) {
                activity.deviceInfo.temperature_scale_is_Celsius = 0;
                scaleView.setBackgroundResource(R.drawable.dialogue_f);
                // Only a value that differs from the stored Celsius reading is converted: 25 gives
                // 25 * 1.8 + 32 = 77. An unchanged value keeps the stored Fahrenheit reading.
                if (activity.celsiusTemp != temp) {
                    activity.celsiusTemp = (int) Math.round(temp);
                    activity.fahrenheitTemp = (int) Math.round(temp * 1.8 + 32);
                }
                // A negative result is shown as 0; e.g. -20 C gives -4 F, which is shown as 0.
                if (activity.fahrenheitTemp < 0) activity.fahrenheitTemp = 0;
                edit.setText("" + activity.fahrenheitTemp);
            } else {
                activity.deviceInfo.temperature_scale_is_Celsius = 1;
                scaleView.setBackgroundResource(R.drawable.dialogue_c);
                if (activity.fahrenheitTemp != temp) {
                    activity.fahrenheitTemp = (int) Math.round(temp);
                    // The cast truncates toward zero: 77 gives 25, and 33 gives 0.55, which
                    // becomes 0.
                    activity.celsiusTemp = (int) ((temp - 32) * 5 / 9);
                }
                if (activity.celsiusTemp < 0) activity.celsiusTemp = 0;
                edit.setText("" + activity.celsiusTemp);
            }
        } else if (1 == activity.deviceInfo.temperature_scale_is_Celsius) {
            activity.deviceInfo.temperature_scale_is_Celsius = 0;
            scaleView.setBackgroundResource(R.drawable.dialogue_f);
        } else {
            activity.deviceInfo.temperature_scale_is_Celsius = 1;
            scaleView.setBackgroundResource(R.drawable.dialogue_c);
        }
    }
}
