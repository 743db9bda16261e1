/*
 * Checked-change listener that enables the given EditText while its toggle is checked and disables
 * it otherwise.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class EditTextEnabler implements CompoundButton.OnCheckedChangeListener {
   public final EditText editText;

   public EditTextEnabler(EditText editText) {
      this.editText = editText;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.editText.setEnabled(isChecked);
   }
}
