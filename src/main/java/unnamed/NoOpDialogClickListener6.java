package unnamed;

import android.content.DialogInterface;

/**
 * Shared instance that ignores every click, whatever the dialog or button.
 */
public final class NoOpDialogClickListener6 implements DialogBuilder.DialogClickListener {
    public static final NoOpDialogClickListener6 INSTANCE = new NoOpDialogClickListener6();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

    private NoOpDialogClickListener6() {
    }
}
