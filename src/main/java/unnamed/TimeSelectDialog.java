/*
 * show builds a new platform dialog from the fields on each call, so the fields must be set before
 * calling it. The callback changes only the hour and minute of a Calendar taken from initialDate,
 * which keeps its date, seconds and milliseconds.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker set up field by field and then shown: it opens at initialDate and hands the picked
 * time, on the same day, to onTimeSelectListener. Shown with the platform's TimePickerDialog.
 */
public class TimeSelectDialog {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public Context context;
    public Date initialDate = new Date();
    public String title;
    public String confirmText;
    public String cancelText;
    public TimeSelectType type = TimeSelectType.TYPE_HM;
    public String timeFormat = "HH:mm";
    public DialogInterface.OnClickListener cancelListener;
    public OnTimeSelectListener onTimeSelectListener;

    public TimeSelectDialog(Context context) {
        this.context = context;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        // The 24-hour view is used unless timeFormat contains a lowercase h; e.g. "hh:mm" gives an
        // AM/PM picker.
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            if (onTimeSelectListener != null) {
                onTimeSelectListener.onTimeSelect(calendar.getTime());
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), !timeFormat.contains("h"));
        dialog.setTitle(title);
        // Passing the dialog as its own positive listener lets TimePickerDialog deliver the picked
        // time through the callback above.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, cancelListener);
        dialog.show();
    }
}
