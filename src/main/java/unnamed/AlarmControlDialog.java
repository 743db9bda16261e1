/*
 * Shows a dialog with four alarm-type rows, lets the user pick one, and writes the pick back into
 * the given command. The starting choice comes from the command's third parameter byte, with 0
 * treated as the first row. Each tap on a row stores that row's AlarmType ordinal in selectedType
 * and calls updateColors, so the highlight always follows the stored value. Pressing OK copies
 * selectedType into several command fields and then notifies the optional callback. Cancel is
 * disabled and only a positive button is set here, so OK is the dialog's one exit.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class AlarmControlDialog {

    public Context context;
    public LinearLayout alarmLayout;
    public LinearLayout tamperLayout;
    public LinearLayout panicLayout;
    public LinearLayout h24Layout;
    public TextView alarmText;
    public TextView tamperText;
    public TextView panicText;
    public TextView h24Text;
    /**
     * Changed in place on OK. Its parameters array must have at least three entries, because the
     * constructor reads index 2.
     */
    public ActionCommandSet.CmdStatus command;
    public DialogBuilder dialog;
    public OnFinishListener callback;
    /**
     * Holds the current choice as an AlarmType ordinal, 1 to 4 once chosen. It reaches the command
     * only when OK is pressed.
     */
    public int selectedType;

    /**
     * Maps the tapped row to an ordinal: ALARM 1, TAMPER 2, PANIC 3, ALARM_24H 4. NONE is never
     * chosen here. A view that matches no row keeps the old value but still repaints.
     */
    public View.OnClickListener alarmTypeClickListener = view -> {
        if (view == alarmLayout) {
            selectedType = AlarmType.ALARM.ordinal();
        } else if (view == tamperLayout) {
            selectedType = AlarmType.TAMPER.ordinal();
        } else if (view == panicLayout) {
            selectedType = AlarmType.PANIC.ordinal();
        } else if (view == h24Layout) {
            selectedType = AlarmType.ALARM_24H.ordinal();
        }
        updateColors();
    };

    public AlarmControlDialog(Context context, ActionCommandSet.CmdStatus command, OnFinishListener callback) {
        this.context = context;
        this.command = command;
        this.callback = callback;
        View rootView = LayoutInflater.from(context).inflate(R.layout.abus_gateway_alarm_control_layout, null);

        alarmLayout = (LinearLayout) rootView.findViewById(R.id.alarmLayout);
        tamperLayout = (LinearLayout) rootView.findViewById(R.id.tamperLayout);
        panicLayout = (LinearLayout) rootView.findViewById(R.id.panicLayout);
        h24Layout = (LinearLayout) rootView.findViewById(R.id.h24Layout);

        alarmText = (TextView) rootView.findViewById(R.id.alarmText);
        tamperText = (TextView) rootView.findViewById(R.id.tamperText);
        panicText = (TextView) rootView.findViewById(R.id.panicText);
        h24Text = (TextView) rootView.findViewById(R.id.h24Text);

        alarmLayout.setOnClickListener(alarmTypeClickListener);
        tamperLayout.setOnClickListener(alarmTypeClickListener);
        panicLayout.setOnClickListener(alarmTypeClickListener);
        h24Layout.setOnClickListener(alarmTypeClickListener);

        dialog = new DialogBuilder(context);
        dialog.setTitle(R.string.abus_alarm_select_title);
        dialog.setView(rootView);
        // The same selection is written to four places. The byte cast keeps 1 to 4 unchanged.
        // compare and isControllble are reset to 0 on every confirm. The callback may be null.
        dialog.setPositiveButton(R.string.ok, (DialogBuilder.OnButtonClickListener) (dialog1, which) -> {
            this.command.cmd_on_off_status = selectedType;
            this.command.parameters[2] = (byte) selectedType;
            this.command.live_str = String.valueOf(selectedType);
            this.command.compare = 0;
            this.command.isControllble = 0;
            if (this.callback != null) {
                this.callback.onFinish();
            }
        });
        dialog.setCancelable(false);
        dialog.create();

        // The mask reads the byte as unsigned, so a stored byte of 0xFF gives 255 rather than -1.
        selectedType = this.command.parameters[2] & 0xFF;

        // 0 is NONE and has no row, so it falls back to ALARM so that one row starts highlighted.
        // Other values such as 255 pass through unchanged, and updateColors then leaves the
        // layout's own colors.
        if (selectedType == 0)
            selectedType = 1;

        dialog.show();

        updateColors();
    }

    public interface OnFinishListener {
        public void onFinish();
    }

    /**
     * Ordinals line up with selectedType and with the switch cases in updateColors (NONE=0 through
     * ALARM_24H=4).
     */
    public enum AlarmType {
        NONE,
        ALARM,
        TAMPER,
        PANIC,
        ALARM_24H
    }

    /**
     * Paints the selected row with a grey background and white text, and the other three with a
     * white background and blue text. Any value outside 1 to 4 matches no case and changes
     * nothing.
     */
    public final void updateColors() {
        switch (selectedType) {
            case 1:
                ViewHelper.setLayoutBackgroundColor(context, R.color.abus_grey, alarmLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, tamperLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, panicLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, h24Layout);
                ViewHelper.setTextViewColor(context, R.color.white, alarmText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, tamperText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, panicText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, h24Text);
                break;
            case 2:
                ViewHelper.setLayoutBackgroundColor(context, R.color.abus_grey, tamperLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, alarmLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, panicLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, h24Layout);
                ViewHelper.setTextViewColor(context, R.color.white, tamperText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, alarmText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, panicText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, h24Text);
                break;
            case 3:
                ViewHelper.setLayoutBackgroundColor(context, R.color.abus_grey, panicLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, tamperLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, alarmLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, h24Layout);
                ViewHelper.setTextViewColor(context, R.color.white, panicText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, tamperText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, alarmText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, h24Text);
                break;
            case 4:
                ViewHelper.setLayoutBackgroundColor(context, R.color.abus_grey, h24Layout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, tamperLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, panicLayout);
                ViewHelper.setLayoutBackgroundColor(context, R.color.white, alarmLayout);
                ViewHelper.setTextViewColor(context, R.color.white, h24Text);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, tamperText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, panicText);
                ViewHelper.setTextViewColor(context, R.color.abus_blue, alarmText);
                break;
        }
    }
}
