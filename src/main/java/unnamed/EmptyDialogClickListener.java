/*
 * Shared DialogClickListener whose onClick ignores every click; because the constructor is
 * private, INSTANCE is its only instance.
 */
package unnamed;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogBuilder.DialogClickListener {

    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    private EmptyDialogClickListener() {

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
