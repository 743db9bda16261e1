/*
 * Enables the text field while the watched checkbox is checked and disables it when unchecked;
 * checking also clears the second checkbox.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.cydenex.mCamView2.ZwaveSceneIfThenWhen;

public class EditTextToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditText editTextToToggle;
    public final CheckBox checkboxToEnable;

    public EditTextToggleListener(ZwaveSceneIfThenWhen when, EditText editTextToToggle, CheckBox checkboxToEnable) {
        this.editTextToToggle = editTextToToggle;
        this.checkboxToEnable = checkboxToEnable;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking only disables the field and leaves the second checkbox as it is, so the
        // exclusion works from this side only.
        if (isChecked) {
            this.editTextToToggle.setEnabled(true);
            this.checkboxToEnable.setChecked(false);
            return;
        }
        this.editTextToToggle.setEnabled(false);
    }
}
