/*
 * Stateless singleton DialogClickListener whose onClick ignores both the dialog and the button
 * index; the private constructor keeps INSTANCE the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener22 implements DialogBuilder.DialogClickListener {

    public static final NoOpDialogClickListener22 INSTANCE = new NoOpDialogClickListener22();

    private NoOpDialogClickListener22() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
