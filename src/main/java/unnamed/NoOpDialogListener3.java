/*
 * Singleton dialog click listener whose onClick ignores its arguments, so a button given it
 * triggers no extra action.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener3 INSTANCE = new NoOpDialogListener3();

    private NoOpDialogListener3() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
