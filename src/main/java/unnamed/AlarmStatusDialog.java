/*
 * Shows a modal picker of four alarm kinds and, on confirmation, writes the chosen kind into a
 * status command. The constructor builds and shows the dialog at once, seeding the selection from
 * byte 2 of the command's parameters. The shared click listener changes the selection field and
 * calls updateIcons to mark the chosen button with its selected drawable. Only the OK button
 * copies the selection into the command and then notifies the callback; cancel leaves the command
 * untouched, and the dialog is made non-cancelable.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolink2u.mLiveView.R;

public class AlarmStatusDialog {

    /**
     * Notified after the OK button has written the selection into the command; the constructor
     * accepts null and then skips the call.
     */
    public static interface FinishCallback {
        public void onFinish();
    }

    /**
     * Ordinals double as the alarm codes stored in the command (NONE 0, FIRE 1, PANIC 2, MEDICAL
     * 3, DURESS 4), and updateIcons switches on these same numbers.
     */
    public enum AlarmType {
        NONE, FIRE, PANIC, MEDICAL, DURESS
    }

    public DialogBuilder dialog;
    public ActionCommandSet.CmdStatus command;
    public Context context;
    /**
     * Currently chosen alarm code as an AlarmType ordinal; it is read when OK is pressed, so the
     * last click wins.
     */
    public int selectedAlarm;
    public FinishCallback callback;

    public ImageView fireButton;
    public ImageView panicButton;
    public ImageView medicalButton;
    public ImageView duressButton;
    public TextView fireText;
    public TextView panicText;
    public TextView medicalText;
    public TextView duressText;

    public AlarmStatusDialog(final Context context, final ActionCommandSet.CmdStatus command, final FinishCallback callback) {
        this.context = context;
        this.command = command;
        this.callback = callback;
        final View alarmStatusDialogContentView = LayoutInflater.from(this.context).inflate(R.layout.ness_alarm_status_dialog_layout, null);
        this.fireButton = (ImageView) alarmStatusDialogContentView.findViewById(R.id.fireBtn);
        this.panicButton = (ImageView) alarmStatusDialogContentView.findViewById(R.id.panicBtn);
        this.medicalButton = (ImageView) alarmStatusDialogContentView.findViewById(R.id.medicalBtn);
        this.duressButton = (ImageView) alarmStatusDialogContentView.findViewById(R.id.duressBtn);
        this.fireText = (TextView) alarmStatusDialogContentView.findViewById(R.id.fireText);
        this.panicText = (TextView) alarmStatusDialogContentView.findViewById(R.id.panicText);
        this.medicalText = (TextView) alarmStatusDialogContentView.findViewById(R.id.medicalText);
        this.duressText = (TextView) alarmStatusDialogContentView.findViewById(R.id.duressText);
        // The labels start hidden, and nothing in this class shows them again.
        this.fireText.setVisibility(View.GONE);
        this.panicText.setVisibility(View.GONE);
        this.medicalText.setVisibility(View.GONE);
        this.duressText.setVisibility(View.GONE);
        // clickListener is set by a field initializer, which runs before the constructor body, so
        // it is already non-null here and all four buttons share it.
        this.fireButton.setOnClickListener(this.clickListener);
        this.panicButton.setOnClickListener(this.clickListener);
        this.medicalButton.setOnClickListener(this.clickListener);
        this.duressButton.setOnClickListener(this.clickListener);


        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setTitle("select");
        dialog.setView(alarmStatusDialogContentView);
        dialog.setPositiveButton(R.string.ok, new DialogBuilder.DialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Reads the selectedAlarm field at click time, so it holds the latest selection;
                // after tapping medical, for example, code 3 goes into cmd_on_off_status and
                // parameters[2], and live_str becomes "3".
                command.cmd_on_off_status = selectedAlarm;
                command.parameters[2] = (byte) selectedAlarm;
                command.live_str = String.valueOf(selectedAlarm);
                // compare and isControllble are reset to 0 on every confirmation.
                command.compare = 0;
                command.isControllble = 0;
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        // Cancel has no listener, so the command keeps its earlier values and the callback is not
        // called.
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setCancelable(false);
        dialog.create();

        // The field is assigned only after create, from the local builder that shadows it above.
        this.dialog = dialog;
        // Seeds the selection from the stored code, with the byte widened to int keeping its sign;
        // a stored 0 (NONE) is shown as FIRE, so pressing OK without a tap writes 1.
        this.selectedAlarm = Integer.valueOf(this.command.parameters[2]);
        if (this.selectedAlarm == 0) {
            selectedAlarm = 1;
        }
        this.dialog.show();

        // A code other than 1 to 4 matches no case in updateIcons and leaves the layout's own
        // backgrounds.
        this.updateIcons();

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click from any other view leaves the selection as it is but still refreshes the
            // icons.
            if (v == AlarmStatusDialog.this.panicButton)
                AlarmStatusDialog.this.selectedAlarm = AlarmType.PANIC.ordinal();
            else if (v == AlarmStatusDialog.this.duressButton)
                AlarmStatusDialog.this.selectedAlarm = AlarmType.DURESS.ordinal();
            else if (v == AlarmStatusDialog.this.medicalButton)
                AlarmStatusDialog.this.selectedAlarm = AlarmType.MEDICAL.ordinal();
            else if (v == AlarmStatusDialog.this.fireButton)
                AlarmStatusDialog.this.selectedAlarm = AlarmType.FIRE.ordinal();
            AlarmStatusDialog.this.updateIcons();
        }
    };

    /**
     * Puts the selected drawable (the _s variant) on exactly one button and the plain drawable on
     * the other three, chosen by the alarm code.
     */
    public final void updateIcons() {
        switch (this.selectedAlarm) {
            case 1:
                this.fireButton.setBackgroundResource(R.drawable.zwave_ness_status_fire_s);
                this.panicButton.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                this.medicalButton.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                this.duressButton.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                break;
            case 2:
                this.fireButton.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                this.panicButton.setBackgroundResource(R.drawable.zwave_ness_status_panic_s);
                this.medicalButton.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                this.duressButton.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                break;
            case 3:
                this.fireButton.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                this.panicButton.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                this.medicalButton.setBackgroundResource(R.drawable.zwave_ness_status_medical_s);
                this.duressButton.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                break;
            case 4:
                this.fireButton.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                this.panicButton.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                this.medicalButton.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                this.duressButton.setBackgroundResource(R.drawable.zwave_ness_status_duress_s);
                break;
        }
    }
}
