/*
 * Shared negative-button listener whose click does nothing. The private constructor makes instance
 * the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener6 implements DialogBuilder.NegativeClickListener {
    public static final NoOpClickListener6 instance = new NoOpClickListener6();

    private NoOpClickListener6() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
