package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.cydenex.mCamView2.ZwaveSceneThenSeleteDeviceRoomCamera;

/**
 * The duration box of a scene action dialog: checking it opens the duration field and unticks the
 * toggle option (the two exclude each other); unchecking closes the field.
 */
public class DurationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ZwaveSceneThenSeleteDeviceRoomCamera activity;
    public final EditText durationEdit;
    public final CheckBox toggleCheck;

    public DurationCheckedChangeListener(ZwaveSceneThenSeleteDeviceRoomCamera activity, EditText durationEdit, CheckBox toggleCheck) {
        this.activity = activity;
        this.durationEdit = durationEdit;
        this.toggleCheck = toggleCheck;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            durationEdit.setEnabled(true);
            toggleCheck.setChecked(false);
        } else {
            durationEdit.setEnabled(false);
        }
    }
}
