package unnamed;

import android.content.DialogInterface;

/**
 * Adapts a DialogBuilder.DialogClickListener to the platform listener; a null listener turns
 * clicks into no-ops, as LearnDialogs relies on.
 */
public final class DialogClickWrapper implements DialogInterface.OnClickListener {
    private final DialogBuilder.DialogClickListener listener;

    public DialogClickWrapper(DialogBuilder.DialogClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Forwards the click to the wrapped listener, if there is one.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button or item that was clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
