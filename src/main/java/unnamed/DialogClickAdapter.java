/*
 * Adapts an Android dialog click callback to a DialogBuilder.DialogClickListener, passing the
 * dialog and the clicked index through unchanged; with a null listener, clicks are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickAdapter implements DialogInterface.OnClickListener {
    private final DialogBuilder.DialogClickListener listener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogBuilder.DialogClickListener dialogClickListener = this.listener;
        if (dialogClickListener != null) {
            dialogClickListener.onClick(dialog, which);
        }
    }

    public DialogClickAdapter(DialogBuilder.DialogClickListener dialogClickListener) {
        this.listener = dialogClickListener;
    }
}
