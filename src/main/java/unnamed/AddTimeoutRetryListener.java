package unnamed;

import android.content.DialogInterface;

/** The retry button of the add-timeout dialog: it holds no searcher, so it only closes the dialog. */
public final class AddTimeoutRetryListener implements DialogInterface.OnClickListener {
    public static final AddTimeoutRetryListener INSTANCE = new AddTimeoutRetryListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
