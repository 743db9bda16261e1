package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.cydenex.mCamView2.ZwaveSceneIfSeleteDeviceRoomCamera;

/** The trigger-after box of the sensor dialog: ticked, the delay can be typed; unticked, it is 0 and locked. */
public class TriggerAfterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public ZwaveSceneIfSeleteDeviceRoomCamera activity;
    public EditText triggerAfterView;

    public TriggerAfterCheckListener(ZwaveSceneIfSeleteDeviceRoomCamera activity, EditText triggerAfterView) {
        this.activity = activity;
        this.triggerAfterView = triggerAfterView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            triggerAfterView.setEnabled(true);
        } else {
            triggerAfterView.setText("0");
            triggerAfterView.setEnabled(false);
        }
    }
}
