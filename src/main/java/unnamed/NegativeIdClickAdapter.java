package unnamed;

import android.content.DialogInterface;

/**
 * Hands a button click on to a DialogBuilder.NegativeClickListener; a null listener ignores clicks.
 */
public final class NegativeIdClickAdapter implements DialogInterface.OnClickListener {
    private final DialogBuilder.NegativeClickListener listener;

    public NegativeIdClickAdapter(DialogBuilder.NegativeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
