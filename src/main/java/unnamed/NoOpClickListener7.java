/*
 * Stateless dialog click listener whose onClick does nothing; its private constructor leaves
 * INSTANCE as the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener7 implements DialogBuilder.DialogClickListener {
    public static final NoOpClickListener7 INSTANCE = new NoOpClickListener7();

    private NoOpClickListener7(){}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
