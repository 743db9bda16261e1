/*
 * Shared dialog click listener that ignores every click; the private constructor leaves INSTANCE
 * as the only instance this class creates.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpDialogListener4 implements DialogBuilder.DialogClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

    private NoOpDialogListener4() {
    }

    public static final NoOpDialogListener4 INSTANCE = new NoOpDialogListener4();
}
