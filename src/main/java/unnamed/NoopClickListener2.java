/*
 * Shared dialog click listener whose onClick does nothing; the private constructor leaves INSTANCE
 * as its only instance.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoopClickListener2 implements DialogBuilder.DialogClickListener {
    public static final NoopClickListener2 INSTANCE = new NoopClickListener2();

    private NoopClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
