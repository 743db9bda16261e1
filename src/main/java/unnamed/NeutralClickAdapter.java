package unnamed;

import android.content.DialogInterface;

/**
 * Hands a button click on to a DialogBuilder.NeutralListener; a null listener ignores clicks.
 */
public final class NeutralClickAdapter implements DialogInterface.OnClickListener {
    private final DialogBuilder.NeutralListener listener;

    public NeutralClickAdapter(DialogBuilder.NeutralListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
