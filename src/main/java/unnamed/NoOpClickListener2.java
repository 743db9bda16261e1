/*
 * Shared negative-button listener whose click does nothing; the private constructor keeps INSTANCE
 * the only one.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogBuilder.NegativeClickListener {

    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    private NoOpClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
