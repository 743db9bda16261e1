/*
 * Negative-button listener that does nothing when clicked; callers use INSTANCE, since the
 * constructor is private.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener4 implements DialogBuilder.NegativeClickListener {
    private NoOpDialogClickListener4() {}
    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {}
    public final static NoOpDialogClickListener4 INSTANCE = new NoOpDialogClickListener4();
}
