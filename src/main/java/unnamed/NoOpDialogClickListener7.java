/*
 * Shared negative-click listener whose onClick does nothing. The constructor is private, so
 * callers use INSTANCE.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener7 implements DialogBuilder.NegativeClickListener {
    public static final NoOpDialogClickListener7 INSTANCE = new NoOpDialogClickListener7();

    private NoOpDialogClickListener7() {}

    @Override
    public final void onClick(DialogInterface dialog, int button) {
    }
}
