/*
 * DialogInterface whose cancel and dismiss do nothing; the DialogBuilder argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogInterface implements DialogInterface {
    public NoOpDialogInterface(DialogBuilder dialogBuilder) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void dismiss() {
    }
}
