/*
 * Shared listener that ignores every dialog click; the private constructor keeps INSTANCE as the
 * only instance.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener3 INSTANCE = new NoOpDialogClickListener3();

    private NoOpDialogClickListener3() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
