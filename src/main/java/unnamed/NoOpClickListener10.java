/*
 * Shared stateless dialog click listener that ignores clicks; callers use INSTANCE because the
 * constructor is private.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener10 implements DialogBuilder.DialogClickListener {

    public static final NoOpClickListener10 INSTANCE = new NoOpClickListener10();

    private NoOpClickListener10() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
