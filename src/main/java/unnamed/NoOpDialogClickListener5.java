/*
 * Shared negative-button listener whose click does nothing; the private constructor leaves
 * INSTANCE as the only instance this class creates.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing.
 */
public final class NoOpDialogClickListener5 implements DialogBuilder.NegativeClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

    private NoOpDialogClickListener5() {
    }

    public static final NoOpDialogClickListener5 INSTANCE = new NoOpDialogClickListener5();
}
