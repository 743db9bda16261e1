/*
 * Singleton DialogClickListener, reached through INSTANCE, that does nothing when a dialog button
 * is clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogListener2 implements DialogBuilder.DialogClickListener {

    public static final NoOpDialogListener2 INSTANCE = new NoOpDialogListener2();

    private NoOpDialogListener2() {

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
