package unnamed;

import android.content.DialogInterface;

/**
 * A clickListener that does nothing when clicked. This can be supplied as a
 * dummy handler when no action is required on click.
 */
public final class DismissDialogClickListener implements DialogBuilder.DialogClickListener {
    /**
     * One shared instance; the private constructor prevents others.
     */
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    private DismissDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
