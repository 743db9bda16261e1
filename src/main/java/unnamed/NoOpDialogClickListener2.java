package unnamed;

import android.content.DialogInterface;

/**
 * A clickListener that does nothing.
 * This can be supplied as a dummy handler when no action is required on click.
 */
public final class NoOpDialogClickListener2 implements DialogBuilder.DialogClickListener {
    /**
     * One shared instance; the private constructor prevents others.
     */
    public static final NoOpDialogClickListener2 INSTANCE = new NoOpDialogClickListener2();

    private NoOpDialogClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
