/*
 * Links a check box to a delay field: unchecking sets the field to "0" and disables it, while
 * checking enables it and keeps its text.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.cydenex.mCamView2.ZwaveSceneIfThenWhen;

public class CheckToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText editText;

    /**
     * The parent argument is not stored.
     */
    public CheckToggleListener(ZwaveSceneIfThenWhen parent, EditText delay) {
        editText = delay;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            this.editText.setText("0");
        }
        this.editText.setEnabled(isChecked);
    }
}
