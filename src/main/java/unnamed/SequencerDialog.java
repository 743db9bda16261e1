/*
 * Builds a dialog for a repeat count and a delay, starting from a command's cmdLen and remain_sec,
 * and hands the result to a listener as a SequencerSetting. The delay is packed into one int, with
 * the amount in the low bits and a unit tag in the top bits. TimeUnit decodes that tag on the way
 * in and the OK handler encodes it on the way out. A count of 255 stands for endless cycles and is
 * tied to the checkbox, and an empty count with the checkbox off shows an error whose OK reopens
 * this dialog.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prolink2u.mLiveView.R;

public class SequencerDialog {
    /**
     * Result passed to the listener: delay is the packed delay value and times is the cycle count,
     * or 255 for endless.
     */
    public class SequencerSetting {
        public int delay;
        public int times;

        public SequencerSetting(int delay, int times) {
            this.delay = delay;
            this.times = times;
        }
    }

    /**
     * Unit of a packed delay, where 0 is seconds, 1 is minutes and 2 is hours; the unit button
     * changes it later, while time keeps the raw value it was built from.
     */
    public class TimeUnit {
        public int unit = 0;
        public int time = 0;

        // The top two bits of the delay select the unit: 10 = minutes, 11 = hours, otherwise seconds.
        public TimeUnit(int i) {
            this.time = i;
            if (i >> 7 != 0) {
                // Example: 133 >> 6 is 2, so minutes with amount 133 & 63 = 5; 200 >> 6 is 3, so
                // hours with amount 8. Values of 256 or more shift to above 3 and stay in seconds.
                int i2 = i >> 6;
                if (i2 == 2) {
                    this.unit = 1;
                } else if (i2 == 3) {
                    this.unit = 2;
                }
            }
        }

        @Override
        public String toString() {
            Resources resources = SequencerDialog.this.context.getResources();
            int i = this.unit;
            if (i == 0) {
                return resources.getString(R.string.sec);
            }
            if (i == 1) {
                return resources.getString(R.string.minute);
            }
            // Any unit other than 1 or 2 falls back to the seconds label.
            return i == 2 ? resources.getString(R.string.hour) : resources.getString(R.string.sec);
        }
    }

    public Context context;
    public ActionCommandSet.CmdStatus command;
    public DialogBuilder dialog;
    /**
     * Set by the caller after construction; while it is null, a confirmed setting is dropped.
     */
    public SequencerDialog.OnSettingSelectedListener listener;
    public SequencerDialog.TimeUnit timeUnit;

    public SequencerDialog(Context paramContext, ActionCommandSet.CmdStatus paramActionCommand) {
        context = paramContext;
        command = paramActionCommand;
        View view = LayoutInflater.from(context).inflate(R.layout.zwave_sequencer_dialog, null);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.endlessCycles);
        EditText editText1 = (EditText) view.findViewById(R.id.numberCyclesEditText);
        EditText editText2 = (EditText) view.findViewById(R.id.delayEditText);
        Button button = (Button) view.findViewById(R.id.timeUnitBtn);
        ActionCommandSet.CmdStatus actionCommand = command;
        int i;
        int delay;
        // Without a command the dialog starts at endless cycles and a zero delay.
        if (actionCommand != null) {
            i = actionCommand.cmdLen;
            delay = actionCommand.remain_sec;
        } else {
            delay = 0;
            i = 255;
        }
        // 255 marks endless repetition, so the count field is disabled instead of showing 255.
        if (i == 255) {
            checkBox.setChecked(true);
            editText1.setEnabled(false);
        } else {
            editText1.setText(i + "");
        }
        timeUnit = new TimeUnit(delay);
        // The delay amount is shown without its unit bits.
        editText2.setText((timeUnit.unit == 0 ? delay : delay & 63) + "");
        button.setText(timeUnit.toString());
        // Each press steps the unit from seconds to minutes to hours and back to seconds; only the
        // unit and its label change, and the typed amount is kept.
        button.setOnClickListener(v -> {
            int u = timeUnit.unit;
            u = (u == 2) ? 0 : (u + 1);
            timeUnit.unit = u;
            button.setText(timeUnit.toString());
        });
        // Unchecking endless re-enables the count field.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> editText1.setEnabled(!isChecked));
        DialogBuilder builder = new DialogBuilder(context);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Only a blank count is rejected; when endless is checked the field is not read.
            if (!checkBox.isChecked() && (editText1.getText().toString().isEmpty() || LogUtils.textEquals(editText1, ""))) {
                Context ctx = context;
                String s = ctx.getResources().getString(R.string.null_string);
                String s1 = context.getResources().getString(R.string.setting_range_of_loop_cycle_is_1_100);
                // The range error; its OK opens the sequencer dialog again.
                DialogBuilder errorDialog = new DialogBuilder(ctx);
                errorDialog.setTitle(s);
                errorDialog.setMessage(s1);
                // OK on the error reopens the sequencer dialog so the count can be entered again.
                errorDialog.setPositiveButton(R.string.ok, (d, w) -> show());
                errorDialog.hideCancelButton();
                errorDialog.create();
                errorDialog.show();
                return;
            }

            // The count is 255 when endless is checked, otherwise it is parsed from the field.
            int j = checkBox.isChecked() ? 255 : LogUtils.parseTextInt(editText1);
            int k = 0;

            // A blank or non-numeric delay leaves k at 0.
            try {
                k = Integer.valueOf(editText2.getText().toString());
            } catch (NumberFormatException numberFormatException) {
            }

            int u = timeUnit.unit;
            // Seconds fit below 128, minutes and hours below 64, so the amount stays clear of the unit bits.
            k = Math.min(k, u == 0 ? 127 : 63);
            // Adds the unit tag: minutes add 128, hours add 192 and seconds add nothing. Example:
            // 5 minutes gives 133, and 90 hours is capped to 63 and gives 255.
            if (u != 1) {
                if (u == 2) {
                    k += 192;
                }
            } else {
                k += 128;
            }

            SequencerDialog.SequencerSetting sequencerSetting = new SequencerSetting(k, j);
            OnSettingSelectedListener onSettingSelectedListener = listener;
            if (onSettingSelectedListener != null) {
                onSettingSelectedListener.onSettingSelected(sequencerSetting);
            }
        });
        // Cancel has an empty handler, so no setting is reported.
        builder.setNegativeButton(R.string.cancel, (d, w) -> { });
        builder.create();
        dialog = builder;
    }

    /**
     * Shows the built dialog only if it is not already on screen, which also covers the reopen
     * from the error dialog.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnSettingSelectedListener {
        void onSettingSelected(SequencerDialog.SequencerSetting sequencerSetting);
    }
}
