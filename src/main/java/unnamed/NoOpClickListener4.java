/*
 * One shared dialog click listener whose onClick ignores its arguments and does nothing; the
 * private constructor keeps INSTANCE the only instance.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener4 implements DialogBuilder.DialogClickListener {
    public static final NoOpClickListener4 INSTANCE = new NoOpClickListener4();

    private NoOpClickListener4() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
