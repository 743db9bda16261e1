/*
 * Shared dialog click listener whose onClick does nothing. Callers use INSTANCE, because the
 * constructor is private.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListener5 implements DialogBuilder.DialogClickListener {
    public static final NoOpDialogListener5 INSTANCE = new NoOpDialogListener5();

    private NoOpDialogListener5() {}

    @Override
    public final void onClick(DialogInterface dialog, int button) {
    }
}
