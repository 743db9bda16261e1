package unnamed;

import android.content.DialogInterface;

/**
 * OK button that only closes its dialog.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public static final DialogOkListener INSTANCE = new DialogOkListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
