/*
 * Dialog click listener that does nothing, shared as one instance because it holds no state.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener5 implements DialogBuilder.DialogClickListener {
    public static final NoOpClickListener5 INSTANCE = new NoOpClickListener5();

    private NoOpClickListener5() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
