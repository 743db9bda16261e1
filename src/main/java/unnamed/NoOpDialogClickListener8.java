/*
 * Stateless singleton DialogClickListener whose onClick ignores both the dialog and the button
 * index; the private constructor keeps INSTANCE the only object.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener8 implements DialogBuilder.DialogClickListener {

    public static final NoOpDialogClickListener8 INSTANCE = new NoOpDialogClickListener8();

    private NoOpDialogClickListener8() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
