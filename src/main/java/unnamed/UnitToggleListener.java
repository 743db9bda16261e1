/*
 * Each click while the checkbox is checked moves the time unit on through seconds, minutes and
 * hours, updates the label and clears the typed amount.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public final class UnitToggleListener implements View.OnClickListener {
    public final CheckBox checkBox;
    /**
     * One-element array shared with the creator, so the chosen unit is visible outside this
     * listener.
     */
    public final int[] state;
    public final TextView label;
    public final EditText editText;

    public UnitToggleListener(CheckBox toggleUnits, int[] timeUnit, TextView label, EditText minutesField) {
        this.checkBox = toggleUnits;
        this.state = timeUnit;
        this.label = label;
        this.editText = minutesField;
    }

    @Override
    public void onClick(View view) {
        if (this.checkBox.isChecked()) {
            // The cycle runs 0 to 1 (minutes), 1 to 2 (hours) and 2 to 0 (seconds); any other
            // value stays unchanged, but the field is still cleared.
            switch (this.state[0]) {
                case 0:
                    this.state[0] = 1;
                    this.label.setText(R.string.admin_date_umins);
                    break;
                case 1:
                    this.state[0] = 2;
                    this.label.setText(R.string.admin_date_uhours);
                    break;
                case 2:
                    this.state[0] = 0;
                    this.label.setText(R.string.admin_date_usecs);
                    break;
            }
            this.editText.setText("");
        }
    }
}
